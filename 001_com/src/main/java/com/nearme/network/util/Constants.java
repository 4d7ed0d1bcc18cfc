/*
 * Holds one shared string constant, "network", for use as a tag.
 */
package com.nearme.network.util;

public class Constants {
    public final static String NETWORK_TAG = "network";
}
