/*
 * Forwards a click to the wrapped listener only if at least intervalMs of uptime has passed since
 * the last forwarded click; dropped clicks do not restart the window.
 */
package com.ixlalor.gamespace.feature.core;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener with a throttling interval (default 500ms).
 */
public class ThrottledClickListener implements View.OnClickListener {

    private static final int MIN_INTERVAL_MS = 500;

    private final View.OnClickListener listener;
    private final int intervalMs;
    private long lastClickTime = -MIN_INTERVAL_MS; // assure the first click is effective

    public ThrottledClickListener(View.OnClickListener listener) {
        this(MIN_INTERVAL_MS, listener);
    }

    public ThrottledClickListener(int intervalMs, View.OnClickListener listener) {
        this.intervalMs = intervalMs;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        long time = SystemClock.uptimeMillis();
        // Example with 500 ms: clicks at 1000, 1300 and 1600 forward the first and third, because
        // 1300 is only 300 ms after 1000.
        if (time - lastClickTime >= intervalMs) {
            listener.onClick(v);
            lastClickTime = time;
        }
    }
}
