package com.oplus.games.core;

import android.os.SystemClock;
import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {
    private static final int DEFAULT_CLICK_INTERVAL = 500;
    private final int intervalMillis;
    private final View.OnClickListener delegate;
    private long lastClickTime = -DEFAULT_CLICK_INTERVAL;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this(DEFAULT_CLICK_INTERVAL, delegate);
    }

    public ThrottledClickListener(int intervalMillis, View.OnClickListener delegate) {
        this.intervalMillis = intervalMillis;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        long nowTime = SystemClock.uptimeMillis();
        if (nowTime - lastClickTime >= intervalMillis) {
            delegate.onClick(v);
            lastClickTime = nowTime;
        }
    }
}
