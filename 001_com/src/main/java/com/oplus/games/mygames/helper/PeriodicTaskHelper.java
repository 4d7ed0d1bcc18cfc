package com.oplus.games.mygames.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread once it is set, and again once a day while the helper lives;
 * release stops it.
 */
public class PeriodicTaskHelper {
    private static final long PERIOD_MILLIS = 24 * 60 * 60 * 1000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable callback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (callback != null) {
                callback.run();
                handler.postDelayed(this, PERIOD_MILLIS);
            }
        }
    };

    public PeriodicTaskHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
        handler.removeCallbacks(tick);
        if (callback != null) {
            handler.post(tick);
        }
    }

    public void release() {
        callback = null;
        handler.removeCallbacks(tick);
    }
}
