/*
 * Routes warn, error, debug and info calls to the Android log through one gate, the static enabled
 * flag, which is false until some caller sets it. Every overload funnels into logInternal, which
 * chooses Log.e or Log.w by its boolean; no other Android log level is used.
 */
package com.nearme.platform.cache.util;

import android.util.Log;

public class LogHelper {
    public static boolean enabled;

    public static final String TAG = "cache_log";

    /**
     * 日志级别：警告
     *
     * @param tag
     * @param log
     */
    public static void warn(String tag, String log) {
        // Passes a null throwable, so no stack trace is printed.
        warn(tag, log, null);
    }

    /**
     * 日志级别：警告，可以带异常堆栈
     *
     * @param tag
     * @param log
     * @param t
     */
    public static void warn(String tag, String log, Throwable t) {
        logInternal(tag, log, t, false);
    }

    /**
     * 日志级别：错误
     *
     * @param tag
     * @param log
     */
    public static void error(String tag, String log) {
        error(tag, log, null);
    }

    /**
     * 日志级别：错误，可以带异常堆栈
     *
     * @param tag
     * @param log
     * @param t
     */
    public static void error(String tag, String log, Throwable t) {
        logInternal(tag, log, t, true);
    }

    /**
     * 日志级别：警告
     *
     * @param tag
     * @param log
     */
    public static void warnAlt(String tag, String log) {
        warnAlt(tag, log, null);
    }

    /**
     * 日志级别：警告，可以带异常堆栈
     *
     * @param tag
     * @param log
     * @param t
     */
    public static void warnAlt(String tag, String log, Throwable t) {
        logInternal(tag, log, t, false);
    }

    /**
     * Messages are always written under the fixed TAG, and the tag argument is not used here. A
     * throwable goes through printStackTrace rather than the Android log call, and only when
     * enabled is true.
     */
    private static void logInternal(String tag, String log, Throwable t, boolean isError) {
        if (!enabled) {
            return;
        }
        if (isError) {
            Log.e(TAG, log);
        } else {
            Log.w(TAG, log);
        }
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void warnLog(String tag, String log) {
        warnLog(tag, log, null);
    }

    public static void warnLog(String tag, String log, Throwable t) {
        logInternal(tag, log, t, false);
    }

    public static void errorLog(String tag, String log) {
        errorLog(tag, log, null);
    }

    public static void errorLog(String tag, String log, Throwable t) {
        logInternal(tag, log, t, true);
    }

    /**
     * Both debug and i log at warning level.
     */
    public static void debug(String tag, String log) {
        logInternal(tag, log, null, false);
    }

    public static void i(String tag, String log) {
        logInternal(tag, log, null, false);
    }
}
