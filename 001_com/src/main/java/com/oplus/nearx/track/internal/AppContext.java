package com.oplus.nearx.track.internal;

import android.content.Context;

/**
 * The context the track code works with, set by TrackClient; its application context is kept.
 */
public class AppContext {

    private static volatile Context context;

    public static void setContext(Context context) {
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
