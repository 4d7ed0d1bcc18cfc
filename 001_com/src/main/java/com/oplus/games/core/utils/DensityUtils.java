package com.oplus.games.core.utils;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Screen and device-key helpers.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * True on devices with bottom keys (a hardware back key), where a bottom key mode can be set.
     */
    public static boolean isBottomKeyModeSupported(Context context) {
        return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
