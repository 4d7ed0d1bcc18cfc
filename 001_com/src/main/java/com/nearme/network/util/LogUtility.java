package com.nearme.network.util;

import android.util.Log;

import com.nearme.network.NetworkManager;

/**
 * Sends logs to the injected logger when one is set, otherwise to android.util.Log.
 */
public class LogUtility {
	
	private static NetworkManager.Logger logger;
	
	public static void setLogger(NetworkManager.Logger log) {
		logger = log;
	}
	
	public static void debug(String tag, String message) {
		if (logger != null) {
			logger.d(tag, message);
		} else {
			Log.d(tag, message);
		}
	}
	
	public static void info(String tag, String message) {
		if (logger != null) {
			logger.i(tag, message);
		} else {
			Log.i(tag, message);
		}
	}
	
	public static void warn(String tag, String message) {
		if (logger != null) {
			logger.w(tag, message);
		} else {
			Log.w(tag, message);
		}
	}
	
	/**
	 * Without a logger, these variants print only when the flag is true; with a logger, the flag
	 * is passed on.
	 */
	public static void debugIf(String tag, String message, boolean compress) {
		if (logger != null) {
			logger.d(tag, message, compress);
		} else if (compress) {
			Log.d(tag, message);
		}
	}
	
	public static void infoIf(String tag, String message, boolean compress) {
		if (logger != null) {
			logger.i(tag, message, compress);
		} else if (compress) {
			Log.i(tag, message);
		}
	}
	
	public static void warnIf(String tag, String message, boolean compress) {
		if (logger != null) {
			logger.w(tag, message, compress);
		} else if (compress) {
			Log.w(tag, message);
		}
	}
}
