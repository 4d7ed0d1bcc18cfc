package com.oplus.games.mygames.utils;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Tells whether the device navigates with the on-screen navigation bar instead of bottom keys.
 */
public class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    /**
     * True when the device has no hardware back key, so navigation goes through the navigation
     * bar.
     */
    public static boolean isNavigationBarMode(Context context) {
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
