package com.heytap.miniplayer.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public class LogUtils {
    public static void debug(String tag, String message, Object... args) {
        debugWithThrowable(tag, null, message, args);
    }

    /**
     * A null message with no Throwable logs an empty string.
     */
    public static void debugWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.d(tag, formatMessage(throwable, message, args));
    }

    public static void error(String tag, String message, Object... args) {
        errorWithThrowable(tag, null, message, args);
    }

    public static void errorWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.e(tag, formatMessage(throwable, message, args));
    }

    private static String formatMessage(Throwable throwable, String message, Object... args) {
        // A trailing Throwable argument is logged as a stack trace instead of a format argument
        if (throwable == null) {
            throwable = extractThrowable(args);
            if (throwable != null) {
                // The Throwable is removed from args so it is not consumed as a format argument;
                // "%s", e gives the bare message plus a stack trace.
                args = Arrays.copyOf(args, args.length - 1);
            }
        }
        String result = "";
        if (args != null) {
            if (args.length != 0) {
                if (message != null) {
                    // Formatting is skipped when no args remain, so a message with a literal '%'
                    // and no arguments is logged as written and is not rejected by String.format.
                    message = String.format(Locale.US, message, args);
                }
                if (message != null) {
                    result = message;
                }
                if (throwable != null) {
                    // Two spaces separate the message from the stack trace.
                    return result + "  " + Log.getStackTraceString(throwable);
                }
                return result;
            }
        }
        if (message != null) {
            result = message;
        }
        if (throwable != null) {
            return result + "  " + Log.getStackTraceString(throwable);
        }
        return result;
    }

    private static Throwable extractThrowable(Object[] args) {
        Throwable throwable = null;
        if (args == null || args.length == 0) {
            return null;
        }
        Object last = args[args.length - 1];
        if (last instanceof Throwable) {
            throwable = (Throwable) last;
        }
        return throwable;
    }

    public static void info(String tag, String message, Object... args) {
        infoWithThrowable(tag, null, message, args);
    }

    public static void infoWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.i(tag, formatMessage(throwable, message, args));
    }

    public static void verbose(String tag, String message, Object... args) {
        verboseWithThrowable(tag, null, message, args);
    }

    public static void verboseWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.v(tag, formatMessage(throwable, message, args));
    }

    public static void warn(String tag, String message, Object... args) {
        warnWithThrowable(tag, null, message, args);
    }

    public static void warnWithThrowable(String tag, Throwable throwable, String message, Object... args) {
        Log.w(tag, formatMessage(throwable, message, args));
    }

    public static void i(String tag, String message, Object... args) {
        info(tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        debug(tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        warn(tag, message, args);
    }
}
