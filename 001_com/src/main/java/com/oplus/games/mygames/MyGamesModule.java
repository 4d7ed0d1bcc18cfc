package com.oplus.games.mygames;

import android.content.Context;

/**
 * Entry of the my-games module: init keeps the application context, which the module's workers
 * and helpers read back through getContext. getContext returns null before init.
 */
public final class MyGamesModule {

    private static volatile Context sContext;

    private MyGamesModule() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
