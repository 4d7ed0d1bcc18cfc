package com.heytap.miniplayer.extra;

import android.content.Context;

import com.nearme.common.util.AppUtil;

/**
 * The mini player's settings, kept in the app's shared preferences; an unset key, or one read
 * before the app has started, reads as "".
 */
public final class PreferenceUtils {

    private static final String PREFS_NAME = "mini_player";

    private PreferenceUtils() {
    }

    public static String getString(String key) {
        Context context = AppUtil.getAppContext();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
