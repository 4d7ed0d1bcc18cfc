/*
 * Reads and writes app flags and timestamps in the private SharedPreferences file "game_space".
 * Generic getX/putX helpers take any key, while named accessors wrap fixed keys for first-use,
 * guide, permission-prompt, tracker and upgrade-reminder state. Each "is first" getter defaults to
 * true when its key is absent, so a fresh install reports first-time state until the matching
 * setter writes false. Writers use commit, which blocks until the file is written, except
 * putIntAsync, which uses apply; some setters return commit's result and the others drop it.
 */
package com.oplus.games.mygames.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

    public static final String TAG = "SharedPrefUtil";

    public static final String PREFS_NAME = "game_space";
    /**
     * Changing a key string orphans any value already stored under the old string, so the matching
     * getter falls back to its default.
     */
    public static final String KEY_FIRST_USE = "first_use";

    public static final String KEY_IS_SHOWN_TIPS = "is_shown_tips";

    public static final String KEY_LAST_ADD_APP_TIME = "last_add_app_time";
    public static final String KEY_TRACKER_DATA_REPORTED = "tracker_data_reported";
    public static final String KEY_FIRST_GUIDE_EPIC = "first_guide_epic";

    public static final String KEY_FIRST_GUIDE_FNATIC = "first_guide_fnatic_2.0";

    public static final String KEY_FIRST_SHOW_PERMISSION = "first_show_permission";

    public static final String KEY_FIRST_SHOW_STORE_PERMISSION = "first_show_store_permission";

    public static final String KEY_LAST_GAME_DURATION_TIP = "last_game_duration_tip";

    public static final String KEY_GOOGLE_GAID = "pref_google_gaid";

    public static final String KEY_SHOW_GUIDE_FNATIC = "show_guide_fnatic";

    public static final String KEY_SHOW_NEW_VERSION_TIME = "show_new_version_time";

    public static final String KEY_NOT_NOW_UPGRADE = "not_now_upgrade";

    /**
     * Returns commit's result: true only when the new value was written to disk.
     */
    public static boolean setLastAddAppTime(Context context, long time) {
        boolean success = false;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putLong(KEY_LAST_ADD_APP_TIME, time);
        success = editor.commit();
        return success;
    }

    public static void setNotNowUpgrade(Context context, boolean isNotNowUpgrade) {
        putBoolean(context, KEY_NOT_NOW_UPGRADE, isNotNowUpgrade);
    }

    public static void setShowGuideFnatic(Context context, boolean isFirstShow) {
        putBoolean(context, KEY_SHOW_GUIDE_FNATIC, isFirstShow);
    }

    public static void setShowNewVersionTime(Context context, long time) {
        putLong(context, KEY_SHOW_NEW_VERSION_TIME, time);
    }

    public static boolean setTrackerDataReported(Context context, boolean isReported) {
        boolean success = false;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_TRACKER_DATA_REPORTED, isReported);
        success = editor.commit();
        return success;
    }

    /**
     * An absent key yields deValue; a key stored earlier with a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, final String key, boolean deValue) {
        return getPrefs(context).getBoolean(key, deValue);
    }

    public static int getInt(Context context, final String key, int deValue) {
        return getPrefs(context).getInt(key, deValue);
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    public static long getLastAddAppTime(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getLong(KEY_LAST_ADD_APP_TIME, 0);
    }

    public static long getLong(Context context, final String key, long deValue) {
        return getPrefs(context).getLong(key, deValue);
    }

    /**
     * Context.getSharedPreferences returns one shared instance per file name within a process, so
     * every helper here reads and writes the same in-memory cache.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh Editor; its changes become visible only after commit or apply.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
    }

    /**
     * Returns 0 when no time has been stored yet.
     */
    public static long getShowNewVersionTime(Context context) {
        return getLong(context, KEY_SHOW_NEW_VERSION_TIME, 0L);
    }

    public static String getString(Context context, final String key, final String deValue) {
        return getPrefs(context).getString(key, deValue);
    }

    public static boolean isFirstGuideEpic(Context context) {
        boolean isFirst = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getBoolean(KEY_FIRST_GUIDE_EPIC, true);
        return isFirst;
    }

    public static boolean isFirstGuideFnatic(Context context) {
        return getBoolean(context, KEY_FIRST_GUIDE_FNATIC, true);
    }

    public static boolean isFirstShowPermission(Context context) {
        return getBoolean(context, KEY_FIRST_SHOW_PERMISSION, true);
    }

    public static boolean isFirstShowStorePermission(Context context) {
        return getBoolean(context, KEY_FIRST_SHOW_STORE_PERMISSION, true);
    }

    public static boolean isFirstUse(Context context) {
        boolean isFirst = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).getBoolean(KEY_FIRST_USE, true);
        return isFirst;
    }

    /**
     * Defaults to false, unlike the first-time flags, which default to true.
     */
    public static boolean isNotNowUpgrade(Context context) {
        return getBoolean(context, KEY_NOT_NOW_UPGRADE, false);
    }

    /**
     * The key is written inline without a constant; it defaults to true when never written.
     */
    public static boolean isShowSummaryCompetition(Context context) {
        return getBoolean(context, "show_summary_competition", true);
    }

    public static boolean isShowGuideFnatic(Context context) {
        return getBoolean(context, KEY_SHOW_GUIDE_FNATIC, true);
    }

    /**
     * commit runs on the caller's thread and blocks until the write finishes; its success result
     * is discarded here.
     */
    public static void putBoolean(Context context, final String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(Context context, final String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so it does
     * not block but reports no failure.
     */
    public static void putIntAsync(Context context, final String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, final String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(Context context, final String key, final String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Writing false marks the Epic guide as seen; returns whether commit succeeded.
     */
    public static boolean setFirstGuideEpic(Context context, boolean isFirst) {
        boolean ret = false;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_FIRST_GUIDE_EPIC, isFirst);
        ret = editor.commit();
        return ret;
    }

    public static void setFirstGuideFnatic(Context context, boolean isFirstShow) {
        putBoolean(context, KEY_FIRST_GUIDE_FNATIC, isFirstShow);
    }

    public static void setFirstShowPermission(Context context, boolean isFirst) {
        putBoolean(context, KEY_FIRST_SHOW_PERMISSION, isFirst);
    }

    public static void setFirstShowStorePermission(Context context, boolean isFirst) {
        putBoolean(context, KEY_FIRST_SHOW_STORE_PERMISSION, isFirst);
    }

    /**
     * Writing false ends first-use state, after which isFirstUse returns false; returns whether
     * commit succeeded.
     */
    public static boolean setFirstUse(Context context, boolean isFirst) {
        boolean ret = false;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_FIRST_USE, isFirst);
        ret = editor.commit();
        return ret;
    }
}
