package com.heytap.cdo.component.core;

import com.heytap.cdo.component.utils.ComponentLogger;

/**
 * Log switch of the component router. Nothing is written while no logger is set, and info
 * only while logging is on. With debug on, fatal errors are thrown so they show at
 * once in a test build.
 */
public class ComponentLog {

    private static ComponentLogger sLogger = null;

    private static boolean sEnableLog = false;

    private static boolean sEnableDebug = false;

    public static void setLogger(ComponentLogger logger) {
        sLogger = logger;
    }

    public static boolean hasLogger() {
        return sLogger != null;
    }

    public static void enableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static void setEnableDebug(boolean enableDebug) {
        sEnableDebug = enableDebug;
    }

    public static boolean isEnableDebug() {
        return sEnableDebug;
    }

    public static void info(String msg, Object... args) {
        if (sEnableLog && sLogger != null) {
            sLogger.i(msg, args);
        }
    }

    /**
     * Errors reach the logger even with logging off, so they are not lost in a release build.
     */
    public static void error(String msg, Object... args) {
        if (sLogger != null) {
            sLogger.e(msg, args);
        }
    }

    public static void error(Throwable t) {
        if (sLogger != null) {
            sLogger.e(t);
        }
    }

    /**
     * Goes to the logger's fatal handling; without a logger it is thrown when debug is on.
     */
    public static void fatal(String msg, Object... args) {
        if (sLogger != null) {
            sLogger.fatal(msg, args);
        } else if (sEnableDebug) {
            throw new RuntimeException(format(msg, args));
        }
    }

    public static void fatal(Throwable t) {
        if (sLogger != null) {
            sLogger.fatal(t);
        } else if (sEnableDebug) {
            throw new RuntimeException(t);
        }
    }

    static String format(String msg, Object... args) {
        if (msg != null && args != null && args.length > 0) {
            try {
                return String.format(msg, args);
            } catch (Throwable t) {
                return msg;
            }
        }
        return msg;
    }
}
