package com.oplus.games.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The base of the app's own preference helpers (AppPrefs): the private preference file they read
 * and write, and the signed-in user's token kept in it.
 */
public class ExposureCache {

    protected static final String PREF_NAME = "app_prefs";
    protected static final String USER_TOKEN = "user_token";

    protected static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static void setUserToken(Context context, String token) {
        getEditor(context).putString(USER_TOKEN, token).commit();
    }
}
