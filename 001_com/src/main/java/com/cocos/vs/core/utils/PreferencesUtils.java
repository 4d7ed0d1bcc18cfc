/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, with static typed put and
 * get methods. Every put writes through commit(), so it blocks until the value is written and
 * returns whether the write succeeded. Each short get delegates to the three-argument version with
 * a fixed default, and the defaults differ by type.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

public class PreferencesUtils {

    /**
     * Construction always throws, because the class is used only through its static methods.
     */
    public PreferencesUtils() {
        throw new AssertionError();
    }

    /**
     * Every method reads and writes this single file in MODE_PRIVATE, so keys from all callers
     * share one namespace.
     */
    public static final String PREFERENCE_NAME = "com.vivo.vs_config";

    /**
     * Stores value under key and replaces any earlier value; returns false if commit() fails.
     */
    public static boolean putString(Context Context, String key, String value) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * A missing key returns null.
     */
    public static String getString(Context Context, String key) {
        return getString(Context, key, null);
    }

    public static String getString(Context Context, String key, String defaultValue) {
        if (Context == null) {
            Process.killProcess(Process.myPid());
        }
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static boolean putInt(Context Context, String key, int value) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * A missing key returns -1, which callers cannot tell apart from a stored -1.
     */
    public static int getInt(Context Context, String key) {
        return getInt(Context, key, -1);
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException from
     * SharedPreferences.
     */
    public static int getInt(Context Context, String key, int defaultValue) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static boolean putLong(Context Context, String key, long value) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * A missing key returns -1L.
     */
    public static long getLong(Context Context, String key) {
        return getLong(Context, key, -1);
    }

    public static long getLong(Context Context, String key, long defaultValue) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean putFloat(Context Context, String key, float value) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * A missing key returns -1.0f.
     */
    public static float getFloat(Context Context, String key) {
        return getFloat(Context, key, -1);
    }

    public static float getFloat(Context Context, String key, float defaultValue) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    public static boolean putBoolean(Context Context, String key, boolean value) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * A missing key returns true, unlike the defaults of the other types.
     */
    public static boolean getBoolean(Context Context, String key) {
        return getBoolean(Context, key, true);
    }

    public static boolean getBoolean(Context Context, String key, boolean defaultValue) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Removes every key in the file, including keys written by other callers. The result of
     * commit() is ignored.
     */
    public static void clear(Context Context) {
        SharedPreferences sp = Context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

}
