/*
 * Provides generic get and put helpers, taking caller-supplied keys, for the same "game_space"
 * preferences file that GameSpacePrefStore uses. Each call fetches the SharedPreferences for that
 * name. Writes use commit(), except putIntAsync, which uses apply().
 */
package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    public static final String TAG = "SharedPrefUtil";
    /**
     * Must match GameSpacePrefStore.PREF_NAME for the two classes to read and write the same
     * values.
     */
    public static final String PREF_NAME = "game_space";

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * Each put opens a fresh editor and commits one key, so several puts in a row each cost one
     * synchronous write.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * apply() returns at once and writes later, so a process kill right after the call can lose
     * the value.
     */
    public static void putIntAsync(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }
}
