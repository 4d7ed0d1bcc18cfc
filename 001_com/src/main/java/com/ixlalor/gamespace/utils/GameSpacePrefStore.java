/*
 * Reads and writes named flags, timestamps, counters and strings in the private "game_space"
 * SharedPreferences file. It has one getter and one setter per key, plus generic put and get
 * helpers that take any key. Every method opens the same file through
 * Context.getSharedPreferences, either directly or through getPrefs and getEditor, so values
 * stored here are visible to SharedPrefHelper, which uses the same file name. Writes go through
 * commit(), which blocks until the file is written; putIntAsync is the one exception and uses
 * apply(). Absent keys decide first-run behaviour: the guide, first-use and default-remove flags
 * read true, while the other flags, times and indexes read false, 0 or 1.
 */
package com.ixlalor.gamespace.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static-only class with no state of its own; each call gets the preferences object from the
 * Context it is given.
 */
public class GameSpacePrefStore {
    public static final String TAG = "SharedPrefUtil";
    /**
     * SharedPrefHelper uses the same file name; changing it here alone would split the two classes
     * onto separate files.
     */
    public static final String PREF_NAME = "game_space";
    /**
     * Read with default true, so a fresh install counts as first use until setFirstUse stores
     * false.
     */
    public static final String FIRST_USE = "first_use";
    public static final String LAST_ADD_APP_TIME = "last_add_app_time";
    public static final String LAST_INSTANT_GAME_USE_TIME = "last_instant_game_use_time";
    public static final String TRACKER_DATA_REPORTED = "tracker_data_reported";
    /**
     * The four FIRST_GUIDE_* keys default to true in their is* readers, so each reads true until
     * its setter stores another value.
     */
    public static final String FIRST_GUIDE_EPIC = "first_guide_epic";
    public static final String FIRST_GUIDE_DATA_REPORT = "first_guide_data_report";
    public static final String FIRST_GUIDE_ALWAYS_FNATIC = "first_guide_always_fnatic";
    public static final String FIRST_GUIDE_MOMENTS = "first_guide_moments";
    public static final String LAST_GAME_DURATION_TIP = "last_game_duration_tip";
    public static final String LAST_REPORT_TIME = "last_report_time";
    /**
     * Both DEFAULT_REMOVE_APP_VERSION keys read true when absent, and setDefaultRemoveAppVersion1
     * and setDefaultRemoveAppVersion2 overwrite them with commit.
     */
    public static final String DEFAULT_REMOVE_APP_VERSION_1 = "default_remove_app_version_1";
    public static final String DEFAULT_REMOVE_APP_VERSION_2 = "default_remove_app_version_2";
    public static final String INIT_PRE_DOWNLOAD_APP_LIST = "init_pre_download_app_list";
    public static final String PREF_GOOGLE_GAID = "pref_google_gaid";
    public static final String PREF_ACCOUNT_TOKEN = "pref_account_token";
    public static final String PREF_MAIN_STRUCT = "pref_main_struct";
    public static final String PREF_EVENT_CONFIG = "pref_event_config";
    /**
     * When absent, the module version defaults to 0 and the next index (the key below) defaults to
     * 1; both are written through putInt, so the writes are synchronous.
     */
    public static final String PREF_MAIN_STRUCT_MODULE_VERSION = "pref_main_struct_module_version";
    public static final String PREF_MAIN_STRUCT_NEXT_INDEX = "pref_main_struct_next_index";
    public static final String PREF_EXPLORE_ONLINE_IMAGE_BG = "pref_explore_online_image_bg";
    public static final String PREF_ACCOUNT_USERNAME = "pref_account_username";
    public static final String PREF_ACCOUNT_AVATAR_URL = "pref_account_avatar_url";
    public static final String PREF_ACCOUNT_USER_ID = "pref_account_user_id";
    public static final String PREF_UPDATE_LAST_CHECK_TIME = "pref_update_last_check_time";

    public static final String PREF_TEMPLATE_UPDATE_LAST_CHECK_TIME = "pref_template_update_last_check_time";
    /**
     * Ends in an underscore; no method in this class reads or writes it directly.
     */
    public static final String PREF_KEY_EVER_UNZIPPED_HTML_RES = "pref_key_ever_unzipped_html_res_";
    public static final String PREF_TEMPLATE_VERSION = "pref_template_version";
    public static final String SHOW_NEW_VERSION_TIME = "show_new_version_time";
    public static final String NOT_NOW_UPGRADE = "not_now_upgrade";

    /**
     * Returns false until setPreDownloadAppListInit stores true.
     */
    public static boolean isPreDownloadAppListInit(Context context) {
        return getBoolean(context, INIT_PRE_DOWNLOAD_APP_LIST, false);
    }

    /**
     * Reads false when absent; setNotNowUpgrade writes it through putBoolean.
     */
    public static boolean isNotNowUpgrade(Context context) {
        return getBoolean(context, NOT_NOW_UPGRADE, false);
    }

    public static boolean isDefaultRemoveAppVersion1(Context context) {
        return getBoolean(context, DEFAULT_REMOVE_APP_VERSION_1, true);
    }

    public static boolean isDefaultRemoveAppVersion2(Context context) {
        return getBoolean(context, DEFAULT_REMOVE_APP_VERSION_2, true);
    }

    /**
     * Opens the file directly rather than through getBoolean, but the read is the same, with
     * default false.
     */
    public static boolean isTrackerDataReported(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(TRACKER_DATA_REPORTED, false);
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded; this method returns
     * void, so callers never see that result.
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
     * apply() updates the in-memory values at once and writes to disk in the background, so it
     * does not block; reads on the same SharedPreferences object see the new value right away.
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

    /**
     * Unlike the put* helpers, the setters that build their own editor return commit()'s result,
     * which is true when the write reached storage.
     */
    public static boolean setFirstGuideAlwaysFnatic(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(FIRST_GUIDE_ALWAYS_FNATIC, flag);
        return edit.commit();
    }

    public static boolean setFirstGuideDataReport(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(FIRST_GUIDE_DATA_REPORT, flag);
        return edit.commit();
    }

    public static boolean setFirstGuideEpic(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(FIRST_GUIDE_EPIC, flag);
        return edit.commit();
    }

    public static boolean setFirstGuideMoments(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(FIRST_GUIDE_MOMENTS, flag);
        return edit.commit();
    }

    public static boolean setFirstUse(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(FIRST_USE, flag);
        return edit.commit();
    }

    /**
     * The key is an inline literal rather than a constant; isGrantedCtaPermission reads the same
     * literal, with default false.
     */
    public static boolean setGrantedCtaPermission(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean("granted_cta_permission", flag);
        return edit.commit();
    }

    /**
     * Stores a long; getLastInstantGameUseTime returns 0 when nothing has been written.
     */
    public static boolean setLastInstantGameUseTime(Context context, long lastUseTime) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putLong(LAST_INSTANT_GAME_USE_TIME, lastUseTime);
        return edit.commit();
    }

    public static boolean setLastAddAppTime(Context context, long lastAddAppTime) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putLong(LAST_ADD_APP_TIME, lastAddAppTime);
        return edit.commit();
    }

    /**
     * Stored under PREF_MAIN_STRUCT_NEXT_INDEX; getIxreTecNextIndex returns 1 if it was never
     * written.
     */
    public static void setIxreTecNextIndex(Context context, int index) {
        putInt(context, PREF_MAIN_STRUCT_NEXT_INDEX, index);
    }

    public static void setIxreTecModuleVersion(Context context, int version) {
        putInt(context, PREF_MAIN_STRUCT_MODULE_VERSION, version);
    }

    public static void setNotNowUpgrade(Context context, boolean flag) {
        putBoolean(context, NOT_NOW_UPGRADE, flag);
    }

    public static void setShowNewVersionTime(Context context, long time) {
        putLong(context, SHOW_NEW_VERSION_TIME, time);
    }

    public static boolean setTrackerDataReported(Context context, boolean flag) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(TRACKER_DATA_REPORTED, flag);
        return edit.commit();
    }

    /**
     * The annotation only silences the lint warning about commit(); the write is still synchronous
     * and its result is discarded.
     */
    @SuppressLint("ApplySharedPref")
    public static void setGoogleGaid(Context context, String gaid) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(PREF_GOOGLE_GAID, gaid);
        edit.commit();
    }

    public static void setAccountToken(Context context, String token) {
        putString(context, PREF_ACCOUNT_TOKEN, token);
    }

    public static void setAccountAvatarUrl(Context context, String avatarUrl) {
        putString(context, PREF_ACCOUNT_AVATAR_URL, avatarUrl);
    }

    /**
     * Returns an empty string, not null, when no token is stored; getEventConfig and getIxreTec
     * return null in the same case.
     */
    public static String getAccountToken(Context context) {
        return getString(context, PREF_ACCOUNT_TOKEN, "");
    }

    public static void setEventConfig(Context context, String data) {
        putString(context, PREF_EVENT_CONFIG, data);
    }

    public static String getAccountAvatarUrl(Context context) {
        return getString(context, PREF_ACCOUNT_AVATAR_URL, "");
    }

    public static void setExploreOnlineImageBg(Context context, String src) {
        putString(context, PREF_EXPLORE_ONLINE_IMAGE_BG, src);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void setPreDownloadAppListInit(Context context, boolean isInit) {
        putBoolean(context, INIT_PRE_DOWNLOAD_APP_LIST, isInit);
    }

    /**
     * Returns null when absent, so callers must handle null.
     */
    public static String getEventConfig(Context context) {
        return getString(context, PREF_EVENT_CONFIG, null);
    }

    public static void setLastReportTime(Context context, long time) {
        putLong(context, LAST_REPORT_TIME, time);
    }

    public static String getExploreOnlineImageBg(Context context) {
        return getString(context, PREF_EXPLORE_ONLINE_IMAGE_BG, "");
    }

    /**
     * The string is kept under PREF_MAIN_STRUCT, and getIxreTec returns it, or null if it was
     * never set.
     */
    public static void setIxreTec(Context context, String data) {
        putString(context, PREF_MAIN_STRUCT, data);
    }

    /**
     * Empty string when no value has been stored.
     */
    public static String getGoogleGaid(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_GOOGLE_GAID, "");
    }

    public static void setDefaultRemoveAppVersion1(Context context, boolean isRemove) {
        putBoolean(context, DEFAULT_REMOVE_APP_VERSION_1, isRemove);
    }

    /**
     * 0 when absent, which is also what getLastAddAppTime returns for its own key.
     */
    public static long getLastInstantGameUseTime(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(LAST_INSTANT_GAME_USE_TIME, 0);
    }

    public static void setDefaultRemoveAppVersion2(Context context, boolean isRemove) {
        putBoolean(context, DEFAULT_REMOVE_APP_VERSION_2, isRemove);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void setAccountUserId(Context context, String userId) {
        putString(context, PREF_ACCOUNT_USER_ID, userId);
    }

    public static long getLastAddAppTime(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(LAST_ADD_APP_TIME, 0);
    }

    public static void setAccountUsername(Context context, String username) {
        putString(context, PREF_ACCOUNT_USERNAME, username);
    }

    public static long getLastReportTime(Context context) {
        return getLong(context, LAST_REPORT_TIME, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * Default is 1, not 0, when the key is absent.
     */
    public static int getIxreTecNextIndex(Context context) {
        return getInt(context, PREF_MAIN_STRUCT_NEXT_INDEX, 1);
    }

    public static int getIxreTecModuleVersion(Context context) {
        return getInt(context, PREF_MAIN_STRUCT_MODULE_VERSION, 0);
    }

    public static String getIxreTec(Context context) {
        return getString(context, PREF_MAIN_STRUCT, null);
    }

    /**
     * MODE_PRIVATE limits the file to this app's user ID; both private helpers open the same name
     * with that mode.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
    }

    public static long getShowNewVersionTime(Context context) {
        return getLong(context, SHOW_NEW_VERSION_TIME, 0);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static String getAccountUserId(Context context) {
        return getString(context, PREF_ACCOUNT_USER_ID, "");
    }

    public static String getAccountUsername(Context context) {
        return getString(context, PREF_ACCOUNT_USERNAME, "");
    }

    public static boolean isFirstGuideAlwaysFnatic(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_GUIDE_ALWAYS_FNATIC, true);
    }

    public static boolean isFirstGuideDataReport(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_GUIDE_DATA_REPORT, true);
    }

    public static boolean isFirstGuideEpic(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_GUIDE_EPIC, true);
    }

    public static boolean isFirstGuideMoments(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_GUIDE_MOMENTS, true);
    }

    public static boolean isFirstUse(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(FIRST_USE, true);
    }

    /**
     * Must use the exact literal written by setGrantedCtaPermission; a mismatch would always read
     * the default false.
     */
    public static boolean isGrantedCtaPermission(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean("granted_cta_permission", false);
    }
}
