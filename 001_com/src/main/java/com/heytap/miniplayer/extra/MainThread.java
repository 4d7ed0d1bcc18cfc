package com.heytap.miniplayer.extra;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread of the player: its looper, whether the caller is on it, and running work there.
 */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static Looper getLooper() {
        return Looper.getMainLooper();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
