package com.oplus.games.core.utils;

import android.content.Context;

import com.oplus.games.core.EngineerPrefs;

/**
 * The setup of internal builds: the engineer mode is switched on.
 */
public class LegacyInitializer {

    public static void init(Context context) {
        EngineerPrefs.setEngineerMode(context, true);
    }
}
