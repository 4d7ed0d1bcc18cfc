package com.oplus.games.mygames.helper;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the bottom key mode of devices with bottom keys: 0 none, 1 single, 2 double (the TYPE_*
 * values of FunctionHelper).
 */
public class BottomKeyModeHelper {

    private static final String KEY_BOTTOM_KEY_MODE = "bottom_key_mode";

    private static final int TYPE_NONE = 0;

    private BottomKeyModeHelper() {
    }

    public static int getBottomKeyModeState(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), KEY_BOTTOM_KEY_MODE, TYPE_NONE);
    }
}
