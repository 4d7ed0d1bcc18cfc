/*
 * Holds stat identifiers; NetMonitor.reportDetail records its request event under STAT_APP_ID and
 * STAT_EVENT_NET_REQUEST.
 */
package com.nearme.network.monitor;

public class StatConstants {
	public static final String STAT_EVENT_GROUP = "50";
	public final static String STAT_APP_ID = "2014";
	public static final String KEY_NAME = "name";
	public static final String STAT_EVENT_NET_REQUEST = "3002";
}
