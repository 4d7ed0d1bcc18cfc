package com.oplus.games.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Screen and device-key helpers.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * The number of columns of the moments grids: four in portrait, six when the screen is wider
     * than it is high.
     */
    public static int getColumnCount(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4;
    }

    /**
     * True on devices with bottom keys (a hardware back key), where a bottom key mode can be set.
     */
    public static boolean isBottomKeyModeSupported(Context context) {
        return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
