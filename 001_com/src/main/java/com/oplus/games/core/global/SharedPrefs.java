/*
 * Static helpers over Android SharedPreferences. Each call looks up a preferences file, either the
 * default one named by PREFS_NAME or a file name given by the caller, then reads one typed value
 * with a fallback default, or writes or removes one key. Writers open the file in multi-process
 * mode and readers open it in private mode. Methods ending in Sync finish with commit(), which
 * blocks until the change is on disk; the other writers finish with apply(), which updates memory
 * at once and writes to disk in the background. No state is kept between calls: every method
 * fetches the preferences again.
 */
package com.oplus.games.core.global;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefs {

    /**
     * Default file name for every method that takes no filename argument; changing it points those
     * methods at a different store, which starts out empty.
     */
    public static final String PREFS_NAME = "com.oplus.games_preferences";

    /**
     * Stores the set under key in the default file and blocks until it is written; any value
     * already under key is replaced, whatever its type.
     */
    public static void putStringSetSync(Context context, String key, Set<String> value) {
        // Multi-process mode makes the lookup check the file on disk again, so a copy cached in
        // this process is reloaded if another process has changed the file.
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    /**
     * Same write as putStringSync but through apply(): readers in this process see the value at
     * once, while the disk write happens later, so a process killed right after the call can lose
     * it.
     */
    public static void putStringAsync(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Writes to the named file instead of the default one; getString reads only PREFS_NAME, so it
     * does not see this value, and getStringFromFile with the same filename is needed.
     */
    public static void putStringInFile(Context context, String filename, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Blocking variant: the caller's thread waits for the disk write, so readers in other
     * processes can see the value once this returns.
     */
    public static void putStringSync(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * True when key exists in the default file, whatever type it holds; keys written to other
     * files by the InFile methods are not found here.
     */
    public static boolean contains(Context context, String key) {
        // Without the multi-process flag this lookup does not check the disk again, so a change
        // made by another process shows up only after a later write call here reloads the file.
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.contains(key);
    }

    /**
     * Returns defaultValue when the key is absent, e.g. getBooleanFromFile(ctx, "f", "k", true) is
     * true for a key that was never written.
     */
    public static boolean getBooleanFromFile(Context context, String filename, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * If the key holds another type, such as a string written by putStringSync, SharedPreferences
     * throws ClassCastException instead of returning defaultValue.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    public static int getIntFromFile(Context context, String filename, String key, int defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * An int written by putInt under the same key is not widened; reading it here is a type
     * mismatch, so the code that writes a key and the code that reads it must agree on long.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getLong(key, defaultValue);
    }

    public static long getLongFromFile(Context context, String filename, String key, long defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return pref.getLong(key, defaultValue);
    }

    /**
     * defaultValue, which may be null, is returned only when the key is absent.
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getStringSet(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public static String getStringFromFile(Context context, String filename, String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * Removing a key that is missing changes nothing; apply() makes the removal visible in this
     * process at once and saves it to disk later.
     */
    public static void remove(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Same as remove, but commit() blocks until the file without the key is on disk.
     */
    public static void removeSync(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Pairs with getBooleanFromFile on the same filename; the default file is left unchanged.
     */
    public static void putBooleanInFile(Context context, String filename, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Blocking form of putBooleanInFile for the named file.
     */
    public static void putBooleanInFileSync(Context context, String filename, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putBooleanSync(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(Context context, String key, float value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void putFloatSync(Context context, String key, float value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Stored as an int, so it must be read back with getInt, not getLong or getFloat.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntInFile(Context context, String filename, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntSync(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putLongInFile(Context context, String filename, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putLongSync(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Non-blocking counterpart of putStringSetSync; the set is readable in this process at once
     * and saved to disk later.
     */
    public static void putStringSetAsync(Context context, String key, Set<String> value) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }
}
