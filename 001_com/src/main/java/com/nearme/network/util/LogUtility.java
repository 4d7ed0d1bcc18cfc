/*
 * Sends log calls to an injected Logger when one is set, otherwise to android.util.Log. Calling
 * setLogger(null) restores the Log fallback.
 */
package com.nearme.network.util;

import android.util.Log;

public class LogUtility {
	
	/**
	 * What the injected logger takes; NetworkManager.Logger extends it.
	 */
	public interface Logger {
		void d(String tag, String msg);

		void d(String tag, String msg, boolean flag);

		void i(String tag, String msg);

		void i(String tag, String msg, boolean flag);

		void w(String tag, String msg);

		void w(String tag, String msg, boolean flag);
	}

	/**
	 * Static, so one logger serves every caller in the process.
	 */
	private static Logger logger;
	
	public static void setLogger(Logger log) {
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
	 * The injected logger always receives the message together with the flag. The Log fallback
	 * writes only when the flag is true, so with no logger and false nothing is logged.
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
