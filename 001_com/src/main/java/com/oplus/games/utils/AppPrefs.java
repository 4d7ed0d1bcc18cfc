/*
 * Typed read and write helpers over the SharedPreferences that the inherited getPreferences and
 * getEditor supply, plus accessors for two fixed keys: a stored string and a next-index counter.
 * Each getter passes its default through to SharedPreferences, which returns it when the key is
 * absent. Every writer except putIntAsync calls commit, which writes to storage before returning,
 * so a caller on the main thread waits for the disk write. Each writer sets one key and commits it
 * by itself, so several puts are not grouped into one write.
 */
package com.oplus.games.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.oplus.games.core.utils.ExposureCache;

/**
 * @description: Preferences
 */
public class AppPrefs extends ExposureCache{

    /**
     * Key that getIxreTec and setIxreTec read and write as a string.
     */
    private static final String PREF_MAIN_STRUCT = "pref_main_struct";

    /**
     * Key for the int counter behind getIxreTecNextIndex and setIxreTecNextIndex.
     */
    private static final String PREF_MAIN_STRUCT_NEXT_INDEX = "pref_main_struct_next_index";

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        // The boolean that commit returns is not passed back, so the caller cannot tell whether
        // the write reached storage.
        editor.commit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so a getInt right after
     * sees the new value, but no success result is available.
     */
    public static void putIntAsync(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Despite its name, defValue is the value stored, not a fallback.
     */
    public static void putBoolean(Context context, String key, boolean defValue) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, defValue);
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    public static int getIxreTecNextIndex(Context context){
        // Yields 1 until a value has been stored.
        return getInt(context, PREF_MAIN_STRUCT_NEXT_INDEX, 1);
    }

    public static void setIxreTecNextIndex(Context context, int value){
        putInt(context, PREF_MAIN_STRUCT_NEXT_INDEX, value);
    }

    public static String getIxreTec(Context context){
        // Yields null until setIxreTec has stored a string.
        return getString(context, PREF_MAIN_STRUCT, null);
    }

    public static void setIxreTec(Context context, String struct){
        putString(context, PREF_MAIN_STRUCT, struct);
    }
}
