package com.heytap.jsbridge;

import android.content.Context;

/**
 * Holds the application context, taken from the first WebView the bridge is attached to.
 */
public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
