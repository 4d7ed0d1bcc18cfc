package com.heytap.cdo.component.utils;

/**
 * Log output of the component router; set through ComponentLog.setLogger.
 */
public interface ComponentLogger {

    void d(String msg, Object... args);

    void i(String msg, Object... args);

    void w(String msg, Object... args);

    void w(Throwable t);

    void e(String msg, Object... args);

    void e(Throwable t);

    void fatal(String msg, Object... args);

    void fatal(Throwable t);
}
