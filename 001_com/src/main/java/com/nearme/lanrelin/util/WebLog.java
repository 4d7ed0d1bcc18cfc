/*
 * Thin logging facade that prefixes every tag with "lanrelin_" and forwards to an injected
 * ILogger; all calls are dropped until setLogger supplies one.
 */
package com.nearme.lanrelin.util;

import com.nearme.common.util.AppUtil;

import log.ILogger;

public class WebLog {

    /**
     * Read once at class load; debug logs are emitted only in debuggable builds, while error and
     * warning logs ignore this flag.
     */
    private static boolean DEBUG = AppUtil.isDebuggable(AppUtil.getAppContext());

    private static ILogger logger;

    public static void logDebug(String logTag, String logMessage) {
        if (DEBUG && logger != null) {
            logger.d("lanrelin_" + logTag, logMessage);
        }
    }

    public static void logError(String logTag, String logMessage) {
        if (logger != null) {
            logger.e("lanrelin_" + logTag, logMessage);
        }
    }

    public static void setLogger(ILogger iLogger) {
        WebLog.logger = iLogger;
    }

    public static void logWarning(String logTag, String logMessage) {
        if (logger != null) {
            logger.w("lanrelin_" + logTag, logMessage);
        }
    }
}
