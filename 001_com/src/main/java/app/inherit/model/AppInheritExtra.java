/*
 * Empty BaseExtra subtype giving inherit responses their own extra type.
 */
package app.inherit.model;

import app.protocol.BaseExtra;

public class AppInheritExtra extends BaseExtra {
}
