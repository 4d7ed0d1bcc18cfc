/*
 * Static shortcuts that send messages to the log service from ComponentManager. Each tag is the
 * text "framework" joined directly to info, so info "Net" gives the tag "frameworkNet". info goes
 * to debug level, and throwables go to the service's e(Throwable).
 */
package com.nearme.log;

import com.nearme.ComponentManager;

public class FrameworkLogger {
    private static final String TAG = "framework";

    public static void info( String info, String msg) {
        ComponentManager.getInstance().getLogService().d(TAG + info, msg);
    }

    public static void error(String info, String msg) {
        ComponentManager.getInstance().getLogService().e(TAG + info, msg);
    }

    public static void logThrowable(Throwable e) {
        ComponentManager.getInstance().getLogService().e(e);
    }

    public static void warn( String info, String msg) {
        ComponentManager.getInstance().getLogService().w(TAG + info, msg);
    }
}
