package com.heytap.cdo.component.components;

import android.util.Log;

import com.heytap.cdo.component.core.ComponentLog;
import com.heytap.cdo.component.utils.ComponentLogger;

import app.router.RouterConstants;

/**
 * Logger that writes to logcat. Fatal errors also go to {@link #handleError}, which subclasses
 * may override to report them.
 */
public class DefaultComponentLogger implements ComponentLogger {

    private static final String TAG = RouterConstants.COMPONENT_TAG;

    protected String format(String msg, Object... args) {
        if (msg != null && args != null && args.length > 0) {
            try {
                return String.format(msg, args);
            } catch (Throwable t) {
                return msg;
            }
        }
        return msg == null ? "" : msg;
    }

    @Override
    public void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    @Override
    public void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    @Override
    public void w(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    @Override
    public void w(Throwable t) {
        Log.w(TAG, t);
    }

    @Override
    public void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    @Override
    public void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    @Override
    public void fatal(String msg, Object... args) {
        String text = format(msg, args);
        Log.e(TAG, text);
        handleError(new RuntimeException(text));
    }

    @Override
    public void fatal(Throwable t) {
        Log.e(TAG, "", t);
        handleError(t);
    }

    /**
     * With debug on the error is thrown, so a test build stops at it; otherwise it was only
     * logged above.
     */
    protected void handleError(Throwable t) {
        if (ComponentLog.isEnableDebug()) {
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            throw new RuntimeException(t);
        }
    }
}
