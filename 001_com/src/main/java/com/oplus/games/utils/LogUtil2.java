/*
 * Logging wrappers over android.util.Log that write only when developMode or forceOn is true.
 * developMode is set at class load from two DeviceUtil2 flags and from Log.isLoggable for the
 * "Games" tag; refreshDevelopMode later recomputes it from fresh DeviceUtil2 flags. Methods that
 * take a tag prepend "Games" to it, and the short aliases at the end only delegate to the longer
 * methods.
 */
package com.oplus.games.utils;

import android.util.Log;

import function.DeviceUtil2;

public class LogUtil2 {
    private static final String TAG = "Games";
    /**
     * Static field initializers run in source order, so these two are set before the static block
     * reads them.
     */
    private static boolean qeLogOn = DeviceUtil2.isQeLogOn();
    private static boolean qeLogOnMtk = DeviceUtil2.isQeLogOnMtk();
    /**
     * Read once at class load; refreshDevelopMode reuses this value instead of asking Log again.
     */
    private static boolean debugTagOn;
    private static boolean developMode;
    /**
     * Only ever assigned false here, so in practice developMode alone decides whether anything is
     * logged.
     */
    private static boolean forceOn;
    private static final String tagPrefix = "";
    private static final String tagSuffix = "";

    static {
        // This asks whether DEBUG logging is enabled for the tag "Games" itself, not for the
        // longer tags that the WithTag methods use.
        debugTagOn = Log.isLoggable(TAG, Log.DEBUG);
        developMode = qeLogOn || qeLogOnMtk || debugTagOn;
        forceOn = false;
        Log.i(TAG, "OplusLog, sIsQELogOn = " + qeLogOn + ", sIsQELogOnMTK = " + qeLogOnMtk + ", sIsDebugTagOn = " + debugTagOn);
        if (qeLogOn || qeLogOnMtk || debugTagOn) {
            developMode = true;
        }
    }

    public static void debug(String msg) {
        if (developMode || forceOn) {
            Log.d(TAG, tagPrefix + msg + tagSuffix);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (developMode || forceOn) {
            // The tag is concatenated, not replaced: AppTracker's "GamesAppTracker" is logged as
            // "GamesGamesAppTracker".
            Log.d(TAG + tag, tagPrefix + msg + tagSuffix);
        }
    }

    public static void error(String msg) {
        if (developMode || forceOn) {
            Log.e(TAG, tagPrefix + msg + tagSuffix);
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (developMode || forceOn) {
            Log.e(TAG + tag, tagPrefix + msg + tagSuffix);
        }
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (developMode || forceOn) {
            // Passing the Throwable makes Log append its stack trace to the message.
            Log.e(TAG + tag, tagPrefix + msg + tagSuffix, tr);
        }
    }

    public static void errorWithThrowable(String msg, Throwable tr) {
        if (developMode || forceOn) {
            Log.e(TAG, tagPrefix + msg + tagSuffix, tr);
        }
    }

    public static void info(String msg) {
        if (developMode || forceOn) {
            Log.i(TAG, tagPrefix + msg + tagSuffix);
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (developMode || forceOn) {
            Log.i(TAG + tag, tagPrefix + msg + tagSuffix);
        }
    }


    /**
     * Returns the value from class load or from the most recent refreshDevelopMode call.
     */
    public static boolean isDevelopMode() {
        return developMode;
    }

    /**
     * Lets a change to the DeviceUtil2 flags take effect without restarting the process;
     * debugTagOn stays as it was at load.
     */
    public static void refreshDevelopMode() {
        qeLogOn = DeviceUtil2.isQeLogOn();
        qeLogOnMtk = DeviceUtil2.isQeLogOnMtk();
        if (qeLogOn || qeLogOnMtk || debugTagOn) {
            developMode = true;
        } else {
            developMode = false;
        }
        Log.i(TAG, "OPLog sIsDevelopMode:" + developMode);
    }

    public static void verbose(String msg) {
        if (developMode || forceOn) {
            Log.v(TAG, tagPrefix + msg + tagSuffix);
        }
    }

    public static void verboseWithTag(String tag, String msg) {
        if (developMode || forceOn) {
            Log.v(TAG+ tag, tagPrefix + msg + tagSuffix);
        }
    }

    public static void warn(String msg) {
        if (developMode || forceOn) {
            Log.w(TAG, tagPrefix + msg + tagSuffix);
        }
    }

    public static void warnWithTag(String tag, String msg) {
        if (developMode || forceOn) {
            Log.w(TAG + tag, tagPrefix + msg + tagSuffix);
        }
    }

    public static void warnWithTagAndThrowable(String tag, String msg, Throwable tr) {
        if (developMode || forceOn) {
            Log.w(TAG + tag, tagPrefix + msg + tagSuffix, tr);
        }
    }

    public static void warnWithThrowable(String msg, Throwable tr) {
        if (developMode || forceOn) {
            Log.w(TAG, tagPrefix + msg + tagSuffix, tr);
        }
    }

    /**
     * These two-argument overloads use the tagged forms, so debug("X", m) logs under "GamesX"
     * while debug(m) logs under "Games".
     */
    public static void debug(String tag, String msg) {
        debugWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        infoWithTag(tag, msg);
    }

    public static void warn(String tag, String msg) {
        warnWithTag(tag, msg);
    }

    public static void error(String tag, String msg) {
        errorWithTag(tag, msg);
    }

    /**
     * Logged at error level, with the Throwable's stack trace.
     */
    public static void exception(String tag, String msg, Throwable tr) {
        errorWithTagAndThrowable(tag, msg, tr);
    }

    /**
     * Logs at debug level under the plain "Games" tag.
     */
    public static void log(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }
}
