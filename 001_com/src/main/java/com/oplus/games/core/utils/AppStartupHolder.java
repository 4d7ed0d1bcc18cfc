/*
 * Runs a single initializer, registered by other code in a shared static field, with a Context at
 * startup.
 */
package com.oplus.games.core.utils;

import android.content.Context;

import com.oplus.common.app.ContextInitializer;

public class AppStartupHolder {
    public static ContextInitializer appListener;

    public static void dispatchStart(Context context) {
        if (appListener != null) {
            appListener.init(context);
        }
    }
}
