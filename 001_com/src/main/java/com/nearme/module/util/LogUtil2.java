/*
 * Static logging facade over the ILogService that ComponentManager provides, fetched once when the
 * class loads. Each forwarding method logs only when the service is present; otherwise it fetches
 * the service again and drops that message, so the message that triggers the fetch is lost even if
 * the fetch succeeds. The WithFlag variants pass an extra boolean through to the service, and the
 * numeric info variants log the value's String.valueOf text.
 */
package com.nearme.module.util;

import com.nearme.log.ILogService;

public class LogUtil2 {
    /**
     * Shared by all methods; may be null until a later fetch succeeds, and destroy does not clear
     * it.
     */
    private static ILogService logService;

    static {
        logService = com.nearme.ComponentManager.getInstance().getLogService();
    }

    /**
     * debug, verbose, warn and error map to the service's d, v, w and e methods respectively.
     */
    public static void debug(String tag, String msg) {
        if (logService != null) {
            logService.d(tag, msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    /**
     * The Boolean flag is unboxed when the service is present, so a null flag throws
     * NullPointerException here.
     */
    public static void debugWithFlag(String tag, String msg, Boolean flag) {
        if (logService != null) {
            logService.d(tag, msg, flag.booleanValue());
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void debugList(String msg) {
        if (logService != null) {
            logService.d("debug-list", msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void marketLog(String msg) {
        if (logService != null) {
            logService.d("Market-lion", msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void error(String tag, String msg) {
        if (logService != null) {
            logService.e(tag, msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void errorWithFlag(String tag, String msg, Boolean flag) {
        if (logService != null) {
            logService.e(tag, msg, flag.booleanValue());
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    /**
     * Asks the service to release itself but keeps the reference, so later calls still forward to
     * it.
     */
    public static void destroy() {
        if (logService != null) {
            logService.destroy();
        }
    }

    /**
     * For example infoDouble(tag, 1.5) logs the text "1.5" at info level.
     */
    public static void infoDouble(String tag, double params) {
        if (logService != null) {
            logService.i(tag, String.valueOf(params));
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void infoFloat(String tag, float params) {
        if (logService != null) {
            logService.i(tag, String.valueOf(params));
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void infoInt(String tag, int params) {
        if (logService != null) {
            logService.i(tag, String.valueOf(params));
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void infoLong(String tag, long params) {
        if (logService != null) {
            logService.i(tag, String.valueOf(params));
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    /**
     * Unlike the other methods, info and infoWithFlag swallow any exception from the service call
     * or from the fetch, so a failure never reaches the caller.
     */
    public static void info(String tag, String msg) {
        try {
            if (logService != null) {
                logService.i(tag, msg);
            } else {
                logService = com.nearme.ComponentManager.getInstance().getLogService();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The catch also covers the NullPointerException a null flag would cause on unboxing.
     */
    public static void infoWithFlag(String tag, String msg, Boolean flag) {
        try {
            if (logService != null) {
                logService.i(tag, msg, flag.booleanValue());
            } else {
                logService = com.nearme.ComponentManager.getInstance().getLogService();
            }
        } catch (Exception e) {
        }
    }

    public static void verbose(String tag, String msg) {
        if (logService != null) {
            logService.v(tag, msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void verboseWithFlag(String tag, String msg, Boolean flag) {
        if (logService != null) {
            logService.v(tag, msg, flag.booleanValue());
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void warn(String tag, String msg) {
        if (logService != null) {
            logService.w(tag, msg);
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }

    public static void warnWithFlag(String tag, String msg, Boolean flag) {
        if (logService != null) {
            logService.w(tag, msg, flag.booleanValue());
        } else {
            logService = com.nearme.ComponentManager.getInstance().getLogService();
        }
    }
}
