/*
 * Static logging facade over android.util.Log that writes every message under the tag "Games", or
 * "Games" followed by a caller tag, at debug, error, info, verbose or warn level. Each method
 * checks the shared flags isLogEnabled and isExtraLogOn first, so one switch silences or enables
 * all levels together. The flags are set once at class load from two QE switches and whether the
 * platform reports "Games" loggable at DEBUG. enableDevelopMode can turn logging on later at
 * runtime.
 */
package com.oplus.games.mygames.utils;

import android.util.Log;

public class GamesLog {
    public static final boolean IS_DEBUG = false;

    private static final String EMPTY_PREFIX = "";
    private static final String EMPTY_SUFFIX = "";
    private static final String TAG = "Games";

    private static boolean isQeLogOn = true;
    private static boolean isQeLogOnMtk = true;
    /**
     * Log.isLoggable reads the platform log-level setting once at class initialization, so later
     * changes to it are not picked up until the process restarts.
     */
    private static boolean isDebugTagOn = Log.isLoggable(TAG, Log.DEBUG);
    /**
     * An OR of the three flags above; with the starting true values here it begins as true.
     */
    private static boolean isLogEnabled = isQeLogOn || isQeLogOnMtk || isDebugTagOn;
    private static boolean isExtraLogOn = false;

    static {
        // Written at info level without checking any flag, so the starting flag state always shows
        // in logcat once per process.
        Log.i(TAG, "OplusLog, sIsQELogOn = " + isQeLogOn + ", sIsQELogOnMTK = " + isQeLogOnMtk + ", sIsDebugTagOn = " + isDebugTagOn);
        // Static initializers run after the field initializers, so this repeats the same OR and
        // leaves the result unchanged.
        if (isQeLogOn || isQeLogOnMtk || isDebugTagOn) {
            isLogEnabled = true;
        }
    }

    public static void debug(String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.d(TAG, EMPTY_PREFIX + msg);
        }

    }

    public static void debugTagged(String tag, String msg) {
        if (isLogEnabled || isExtraLogOn) {
            // Tags are joined with no separator: tag "Foo" gives the log tag "GamesFoo".
            Log.d(TAG + tag, EMPTY_PREFIX + msg);
        }
    }

    public static void error(String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.e(TAG, EMPTY_PREFIX + msg);
        }

    }

    public static void errorTagged(String tag, String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.e(TAG + tag, EMPTY_PREFIX + msg);
        }
    }

    public static void errorTaggedThrowable(String tag, String msg, Throwable t) {
        if (isLogEnabled || isExtraLogOn) {
            Log.e(TAG + tag, EMPTY_PREFIX + msg, t);
        }
    }

    public static void errorThrowable(String msg, Throwable t) {
        if (isLogEnabled || isExtraLogOn) {
            Log.e(TAG, EMPTY_PREFIX + msg, t);
        }
    }

    public static void info(String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.i(TAG, EMPTY_PREFIX + msg);
        }
    }

    public static void infoTagged(String tag, String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.i(TAG + tag, EMPTY_PREFIX + msg);
        }

    }

    /**
     * Reports only isLogEnabled; isExtraLogOn also lets messages through but is not reflected in
     * this result.
     */
    public static boolean isEnabled() {
        return isLogEnabled;
    }

    /**
     * Turns logging on for the rest of the process; nothing in this class turns it back off.
     */
    public static void enableDevelopMode() {
        isQeLogOn = true;
        isLogEnabled = true;
        Log.i(TAG, "OplusLog , sIsDevelopMode = : true");
    }

    public static void verbose(String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.v(TAG, EMPTY_PREFIX + msg);
        }
    }

    public static void verboseTagged(String tag, String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.v(TAG + tag, EMPTY_PREFIX + msg);
        }
    }

    public static void warn(String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.w(TAG, EMPTY_PREFIX + msg);
        }
    }

    public static void warnTagged(String tag, String msg) {
        if (isLogEnabled || isExtraLogOn) {
            Log.w(TAG + tag, EMPTY_PREFIX + msg);
        }
    }

    public static void warnTaggedThrowable(String tag, String msg, Throwable t) {
        if (isLogEnabled || isExtraLogOn) {
            Log.w(TAG + tag, EMPTY_PREFIX + msg, t);
        }
    }

    public static void warnThrowable(String msg, Throwable t) {
        if (isLogEnabled || isExtraLogOn) {
            Log.w(TAG, EMPTY_PREFIX + msg, t);
        }
    }
}
