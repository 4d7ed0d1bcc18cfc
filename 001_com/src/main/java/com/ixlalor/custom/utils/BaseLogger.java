/*
 * Static logging helpers for subclasses, each forwarding to android.util.Log only when the system
 * property persist.sys.assert.panic equals "true".
 */
package com.ixlalor.custom.utils;

import android.util.Log;

import com.ixlalor.compat.os.SystemPropertiesCompat;

public class BaseLogger {
    /**
     * Read once at class initialization, so a later change to the property has no effect in a
     * running process. Any value other than the exact, case-sensitive string "true" silences all
     * five methods.
     */
    protected static final boolean panicEnabled = "true".equals(SystemPropertiesCompat.get("persist.sys.assert.panic"));

    protected static void debug(final String tag, final String msg) {
        if (panicEnabled) {
            Log.d(tag, msg);
        }
    }

    protected static void error(final String tag, final String msg) {
        if (panicEnabled) {
            Log.e(tag, msg);
        }
    }

    protected static void info(final String tag, final String msg) {
        if (panicEnabled) {
            Log.i(tag, msg);
        }
    }

    protected static void verbose(final String tag, final String msg) {
        if (panicEnabled) {
            Log.v(tag, msg);
        }
    }

    protected static void warn(final String tag, final String msg) {
        if (panicEnabled) {
            Log.w(tag, msg);
        }
    }


}
