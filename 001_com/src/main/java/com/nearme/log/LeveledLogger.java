/*
 * Minimal five-level logging contract (i, d, e, v, w), each with and without a console flag.
 * LogServiceImpl forwards its message calls to one held instance.
 */
package com.nearme.log;

public interface LeveledLogger {

    void i(String info, String msg, boolean showConsole);

    void i(String info, String msg);

    void d(String info, String msg, boolean showConsole);

    void d(String info, String msg);

    void e(String info, String msg, boolean showConsole);

    void e(String info, String msg);

    void v(String info, String msg, boolean showConsole);

    void v(String info, String msg);

    void w(String info, String msg, boolean showConsole);

    void w(String info, String msg);
}
