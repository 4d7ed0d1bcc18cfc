/*
 * Forwards statistic events to one static listener, and recordEvent silently drops events while
 * none is set. A later setStatListener call replaces the earlier listener.
 */
package com.nearme.network.util;

import com.nearme.network.NetworkManager;

import java.util.Map;

public class StatUtil {
	
	private static NetworkManager.EventListener2 statListener;
	
	public static void setStatListener(NetworkManager.EventListener2 listener) {
		statListener = listener;
	}

	public static void recordEvent(String page, String event, long pkgDuration, Map<String, String> extras) {
		if (statListener != null) {
			statListener.onEvent(page, event, pkgDuration, extras);
		}
	}
}
