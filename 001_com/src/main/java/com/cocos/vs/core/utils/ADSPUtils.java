/*
 * Reads and writes float and int values in one private SharedPreferences file named by
 * PREFERENCE_NAME. Every call fetches the preferences from the given Context. The two writes use
 * commit, so they run synchronously and return whether the write succeeded.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ADSPUtils {

    /**
     * Every method uses this file name, so keys written here are only visible through this name.
     */
    public static final String PREFERENCE_NAME = "com.vivo.vs_config";

    /**
     * When the key is missing it returns -1, so a caller cannot tell a stored -1 apart from "not
     * set".
     */
    public static float getFloat(final Context context, final String key) {
        return (getFloat(context, key, -1));
    }

    public static int getInt(final Context context, final String key, final int defaultValue) {
        return (context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)).getInt(key, defaultValue);
    }

    public static boolean putFloat(final Context context, final String key, final float value) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        // commit writes synchronously on the calling thread and reports success as a boolean.
        return (editor.commit());
    }

    public static boolean putInt(final Context context, final String key, final int value) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return (editor.commit());
    }

    public static float getFloat(final Context context, final String key, final float defaultValue) {
        return (context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue));
    }
}
