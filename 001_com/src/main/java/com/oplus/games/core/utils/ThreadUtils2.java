package com.oplus.games.core.utils;

/**
 * The shared background pool and main-thread handler of {@link com.ixlalor.gamespace.utils.ThreadUtils2},
 * under the names the current code calls.
 */
public class ThreadUtils2 extends com.ixlalor.gamespace.utils.ThreadUtils2 {

    public static void runInBackground(Runnable runnable) {
        postToBackground(runnable);
    }

    public static void execute(Runnable runnable) {
        postToBackground(runnable);
    }

    public static void runInBackgroundDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(() -> postToBackground(runnable), delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        postToMain(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        postToMain(runnable);
    }
}
