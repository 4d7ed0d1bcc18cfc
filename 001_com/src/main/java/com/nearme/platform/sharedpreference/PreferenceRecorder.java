package com.nearme.platform.sharedpreference;

import android.content.Context;

import prefs.PrefUtil;

/**
 * Records when something last happened, as the text of the time in milliseconds, in the app's
 * preferences.
 */
public class PreferenceRecorder {

    public static void recordTime(Context context, String key) {
        PrefUtil.getSharedPreferences(context).edit()
                .putString(key, String.valueOf(System.currentTimeMillis())).apply();
    }
}
