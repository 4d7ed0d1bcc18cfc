package com.heytap.jsbridge;

import android.util.Log;

/**
 * Logger的门面类，用于记录Bridge执行过程中的信息
 */
public class Logger {

    private Logger() {
    }

    /**
     * DEBUG级别的日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static void debug(String tag, String msg) {
        // Every level below is written only when BridgeConstants2.debug is true, so nothing is
        // logged otherwise, including errors.
        if (BridgeConstants2.debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * DEBUG级别的日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     * @param tr  抛出的异常
     */
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * 错误级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static void error(String tag, String msg) {
        if (BridgeConstants2.debug) {
            Log.e(tag, msg);
        }
    }

    /**
     * 错误级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     * @param tr  抛出的异常
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * 信息级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static void info(String tag, String msg) {
        if (BridgeConstants2.debug) {
            Log.i(tag, msg);
        }
    }

    /**
     * 信息级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     * @param tr  抛出的异常
     */
    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * 冗余日志，日志的内容较多，输出时调用
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static void verbose(String tag, String msg) {
        if (BridgeConstants2.debug) {
            Log.v(tag, msg);
        }
    }

    /**
     * 冗余日志，日志的内容较多，输出时调用
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     * @param tr  抛出的异常
     */
    public static void verboseWithThrowable(String tag, String msg, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * 警告级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     */
    public static void warn(String tag, String msg) {
        if (BridgeConstants2.debug) {
            Log.w(tag, msg);
        }
    }

    /**
     * 警告级别日志输出
     *
     * @param tag 日志的tag
     * @param msg 日志的内容
     * @param tr  抛出的异常
     */
    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * 警告级别日志输出，只打印异常详情
     *
     * @param tag 日志的tag
     * @param tr  抛出的异常
     */
    public static void warnThrowable(String tag, Throwable tr) {
        if (BridgeConstants2.debug) {
            Log.w(tag, tr);
        }
    }
}
