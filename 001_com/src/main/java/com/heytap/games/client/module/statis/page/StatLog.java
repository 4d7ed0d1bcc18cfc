/*
 * Thin logging layer over LogUtility for page statistics. logDebug writes only when
 * PageStatManager.logEnabled is set, and logStat always writes at warn level. logError warns too,
 * and when both the log and statistics flags are on it also logs a stack trace of its caller,
 * built by reportStatError and parseThrowable.
 */
package com.heytap.games.client.module.statis.page;

import com.nearme.network.util.LogUtility;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StatLog {

    /**
     * 打印Debug日志
     */
    public static void logDebug(String logTag, String info) {
        if (PageStatManager.logEnabled) {
            LogUtility.debug(logTag, info);
        }
    }

    /**
     * Returns the printed stack trace of tr, or null if printing fails. The writer is closed in
     * finally on both paths.
     */
    public static String parseThrowable(Throwable tr) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        try {
            tr.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            // ignore
        } finally {
            pw.close();
        }
        return null;
    }

    /**
     * 打印错误日志，开启调试和统计时附带调用栈
     */
    public static void logError(String logTag, String info) {
        LogUtility.warn(logTag, info);
        if (PageStatManager.logEnabled && PageStatManager.statEnabled) {
            reportStatError(logTag, info);
        }
    }

    public static void reportStatError(String logTag, String info) {
        try {
            // The exception is thrown only to capture the current call stack. It is caught at once
            // and never leaves this method.
            throw new RuntimeException("stat Throwable: " + info);
        } catch (Throwable tr) {
            logStat(logTag, parseThrowable(tr));
        }
    }

    /**
     * 在Debug的Log中加上tag，便于过滤
     */
    public static void logStat(String logTag, String info) {
        LogUtility.warn(logTag, info);
    }
}
