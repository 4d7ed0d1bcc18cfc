package com.oplus.games.core.utils;

import android.content.Context;

import log.Logger;

/**
 * The setup of debug and test builds: debug-level logging is written.
 */
public class DebugInitializer {

    public static void init(Context context) {
        Logger.setDebugEnabled(true);
    }
}
