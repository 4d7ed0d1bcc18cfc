package com.oplus.chromium.tblplayer.utils;

import android.util.Log;

/**
 * Log of the player pieces.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
