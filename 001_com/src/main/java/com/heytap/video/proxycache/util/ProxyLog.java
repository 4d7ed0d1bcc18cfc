package com.heytap.video.proxycache.util;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Log of the video proxy cache. Messages are format strings filled with the args; the
 * "WithThrowable" forms append the stack trace; {@link #ignore} drops its message.
 */
public final class ProxyLog {

    private static final String PREFIX = "ProxyCache.";

    private ProxyLog() {
    }

    public static void debug(String tag, String message, Object... args) {
        Log.d(PREFIX + tag, format(null, message, args));
    }

    public static void debugFormat(String tag, String message, Object... args) {
        Log.d(PREFIX + tag, format(null, message, args));
    }

    public static void debugFormatWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.d(PREFIX + tag, format(throwable, message, args));
    }

    public static void infoFormat(String tag, String message, Object... args) {
        Log.i(PREFIX + tag, format(null, message, args));
    }

    public static void infoFormatWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.i(PREFIX + tag, format(throwable, message, args));
    }

    public static void warnFormat(String tag, String message, Object... args) {
        Log.w(PREFIX + tag, format(null, message, args));
    }

    public static void warnFormatWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.w(PREFIX + tag, format(throwable, message, args));
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(PREFIX + tag, format(null, message, args));
    }

    public static void errorFormat(String tag, String message, Object... args) {
        Log.e(PREFIX + tag, format(null, message, args));
    }

    public static void errorFormatWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.e(PREFIX + tag, format(throwable, message, args));
    }

    /**
     * For messages that are too frequent to log.
     */
    public static void ignore(String message, Object... args) {
    }

    private static String format(Throwable throwable, String message, Object... args) {
        String result = message == null ? "" : message;
        if (message != null && args != null && args.length > 0) {
            try {
                result = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                // a malformed pattern is logged as written
                result = message;
            }
        }
        if (throwable != null) {
            result = result + "  " + Log.getStackTraceString(throwable);
        }
        return result;
    }
}
