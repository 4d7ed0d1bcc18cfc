package com.nearme.log.core;

import android.app.Activity;

import app.log2.LogRecordListener;

/**
 * Logs each activity that comes to the front or stops, as a record to the listener.
 */
public class ListenerActivityObserver implements ActivityObserver {

    private static final byte LEVEL_INFO = 3;
    private final LogRecordListener listener;

    public ListenerActivityObserver(LogRecordListener listener) {
        this.listener = listener;
    }

    private void record(String event, Activity activity) {
        if (listener != null) {
            listener.onRecord(new LogRecord("activity", event + ": " + activity.getClass().getName(), LEVEL_INFO,
                    Thread.currentThread().getName(), null));
        }
    }

    @Override
    public void onResumed(Activity activity) {
        record("resumed", activity);
    }

    @Override
    public void onStopped(Activity activity) {
        record("stopped", activity);
    }
}
