package com.nearme.widget.util;

import com.nearme.ComponentManager;

public class LogUtil {
    private static String logTag = "module-uikit";

    public static void logDebug(String msg) {
        ComponentManager.getInstance().getLogService().d(logTag, msg);
    }

    public static void logInfo(String msg) {
        ComponentManager.getInstance().getLogService().i(logTag, msg);
    }

    public static void logWarn(String msg) {
        ComponentManager.getInstance().getLogService().w(logTag, msg);
    }

    public static void logError(String msg) {
        ComponentManager.getInstance().getLogService().e(logTag, msg);
    }
}
