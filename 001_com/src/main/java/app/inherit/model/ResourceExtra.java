/*
 * Empty BaseExtra subtype giving resource responses their own extra type.
 */
package app.inherit.model;

import app.protocol.BaseExtra;

public class ResourceExtra extends BaseExtra {
}
