package logger;

import android.util.Log;

import com.nearme.log.LeveledLogger;

/**
 * Logs to the console; a message asked not to show on the console is dropped.
 */
public class DefaultLeveledLogger implements LeveledLogger {

    @Override
    public void i(String tag, String msg, boolean showConsole) {
        if (showConsole) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        i(tag, msg, true);
    }

    @Override
    public void d(String tag, String msg, boolean showConsole) {
        if (showConsole) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        d(tag, msg, true);
    }

    @Override
    public void e(String tag, String msg, boolean showConsole) {
        if (showConsole) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        e(tag, msg, true);
    }

    @Override
    public void v(String tag, String msg, boolean showConsole) {
        if (showConsole) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void v(String tag, String msg) {
        v(tag, msg, true);
    }

    @Override
    public void w(String tag, String msg, boolean showConsole) {
        if (showConsole) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        w(tag, msg, true);
    }
}
