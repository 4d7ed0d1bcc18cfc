/*
 * Stores and reads app-wide key–value settings through Android SharedPreferences, nearly all in
 * the private "game_space" file. Named getters and setters wrap single keys, while the generic
 * putX/getX helpers route other access through getGamePrefs and getPrefsEditor, so every call
 * opens the file and a fresh editor. Writers differ in durability: methods using commit block
 * until the write is attempted and can report success, those using apply return at once and
 * persist in the background. The operate config and toolbox recommendation entries are stored as
 * JSON strings and changed by read-modify-write cycles. The first-statement flag alone lives in a
 * separate preferences file.
 */
package com.oplus.games.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import log.Logger;

/**
 * 使用SharedPreferences存储key value数据.
 */
public class SharedPrefUtil {
    /**
     * Name of the preferences file opened by every helper except the first-statement pair;
     * changing it would make all previously stored values unreadable through this class.
     */
    public static final String GAME_SPACE_PREFS_NAME = "game_space";
    public static final String EVER_UNZIPPED_HTML_RES_PREFIX = "pref_key_ever_unzipped_html_res_";

    public static final String LOG_TAG = "SharedPrefUtil";
    public static final String DC_ID = "dc_id";
    public static final String PREF_EXPLORE_ONLINE_IMAGE_BG = "pref_explore_online_image_bg";

    public static final String PREF_ACCOUNT_USERNAME = "pref_account_username";

    public static final String PREF_ACCOUNT_TOKEN = "pref_account_token";
    public static final String PREF_ACCOUNT_AVATAR_URL = "pref_account_avatar_url";
    public static final String PREF_ACCOUNT_USER_ID = "pref_account_user_id";
    /**
     * 进入游戏的pkg name.
     */
    public static final String PREF_ENTER_GAMES_PKG = "enter_games_pkg";

    /**
     * 工具箱推荐应用的配置，按key存放JSONArray。
     */
    public static final String TOOLBOX_REC_APP = "pref_toolbox_rec_app";

    /**
     * 主响应结构。
     */
    public static final String PREF_MAIN_STRUCT = "pref_main_struct";
    /**
     * 模块版本号。
     */
    public static final String PREF_MAIN_STRUCT_MODULE_VERSION = "pref_main_struct_module_version";

    /**
     * 下一节点 index。
     */
    public static final String PREF_MAIN_STRUCT_NEXT_INDEX = "pref_main_struct_next_index";

    /**
     * 工具箱调起次数。
     */
    public static final String PREF_TOOLBOX_CALLOUT_COUNT = "toolbox_callout_count";

    /**
     * Serves both as a preferences file name and as the key inside that file; see
     * isFirstStatementShown.
     */
    public static final String FIRST_STATEMENT = "first_statement_1";
    public static final String FIRST_USE = "first_use";

    public static final String EUEX_PRIVACY_NOTICE = "euex_privacy_notice_1";
    public static final String EXP_PRIVACY_NOTICE = "exp_privacy_notice_1";

    /**
     * Writes synchronously with commit, so the returned boolean tells whether the value was
     * written.
     */
    public static boolean setFirstUse(Context context, boolean isFirstUse) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(FIRST_USE, isFirstUse);
        return editor.commit();
    }

    /**
     * An unset key reads as true, so a fresh install counts as first use until setFirstUse stores
     * false.
     */
    public static boolean isFirstUse(Context context) {
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(FIRST_USE, true);
    }

    public static boolean isFirstStatementShown(Context context) {
        // Opens a separate file named FIRST_STATEMENT rather than game_space, so the generic
        // getBoolean helper cannot see this flag and clearing game_space leaves it intact.
        SharedPreferences settings = context.getSharedPreferences(FIRST_STATEMENT, Context.MODE_PRIVATE);
        // Default true: a device that never stored the flag reports true.
        return settings.getBoolean(FIRST_STATEMENT, true);
    }

    public static boolean setFirstStatementShown(Context context, boolean isFirstShown) {
        // Must target the same file as isFirstStatementShown; writing through putBoolean would
        // land in game_space and never be read back here.
        SharedPreferences.Editor editor = context.getSharedPreferences(FIRST_STATEMENT, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_STATEMENT, isFirstShown);
        return editor.commit();
    }

    public static final String LAST_ADD_APP_TIME = "last_add_app_time";

    public static long getLastAddAppTime(Context context) {
        // Returns 0 when no time has been stored.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE).getLong(LAST_ADD_APP_TIME, 0);
    }

    public static boolean setLastAddAppTime(Context context, long lastAddAppTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        // Stored with commit, so the caller learns whether the write succeeded.
        editor.putLong(LAST_ADD_APP_TIME, lastAddAppTime);
        return editor.commit();
    }

    public static final String SY_HOME_LAST_INSTANT_GAME_USE_TIME = "last_instant_game_use_time";

    public static long getLastInstantGameUseTime(Context context) {
        // Same pattern as getLastAddAppTime: 0 when never set.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(SY_HOME_LAST_INSTANT_GAME_USE_TIME, 0);
    }

    public static boolean setLastInstantGameUseTime(Context context, long lastInstantGameUseTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putLong(SY_HOME_LAST_INSTANT_GAME_USE_TIME, lastInstantGameUseTime);
        return editor.commit();
    }

    public static final String TRACKER_DATA_REPORTED = "tracker_data_reported";

    public static boolean setTrackerDataReported(Context context, boolean reported) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        // Committed synchronously; the result reports success.
        editor.putBoolean(TRACKER_DATA_REPORTED, reported);
        return editor.commit();
    }

    public static final String FIRST_GUIDE_EPIC = "first_guide_epic";

    public static boolean setFirstGuideEpic(Context context, boolean firstGuideEpic) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_GUIDE_EPIC, firstGuideEpic);
        return editor.commit();
    }

    public static boolean isFirstGuideEpic(Context context) {
        // Default true: until setFirstGuideEpic stores false, every read reports the first guide
        // as pending.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME,
                Context.MODE_PRIVATE).getBoolean(FIRST_GUIDE_EPIC, true);
    }

    /**
     * The suffix is part of the key, so changing it makes every device read the default true
     * again, as if the flag had never been set.
     */
    public static final String FIRST_GUIDE_FNATIC = "first_guide_fnatic_2.0";

    public static void setFirstGuideFnatic(Context context, boolean firstGuideFnatic) {
        // Delegates to putBoolean, so unlike setFirstGuideEpic this write is asynchronous and
        // returns nothing.
        putBoolean(context, FIRST_GUIDE_FNATIC, firstGuideFnatic);
    }

    public static boolean isFirstGuideFnatic(Context context) {
        return getBoolean(context, FIRST_GUIDE_FNATIC, true);
    }

    public static final String FIRST_SHOW_PERMISSION = "first_show_permission";
    public static final String FIRST_SHOW_STORE_PERMISSION = "first_show_store_permission";
    public static final String IS_CLICK_FNATIC_EXIT_GUIDE = "is_click_fnatic_exit_guide";
    public static final String IS_SHOW_FNATIC_EXIT_GUIDE = "is_show_fnatic_exit_guide";
    public static final String LAST_GAME_DURATION_TIP = "last_game_duration_tip";
    public static final String FIRST_OPEN_USE_PERMISSION = "first_open_use_permission";

    public static void setFnaticExitGuideClicked(Context context, boolean isClicked) {
        putBoolean(context, IS_CLICK_FNATIC_EXIT_GUIDE, isClicked);
    }

    public static boolean isFnaticExitGuideClicked(Context context) {
        // Unlike the first-time flags, the default here is false: an untouched device reads as not
        // clicked.
        return getBoolean(context, IS_CLICK_FNATIC_EXIT_GUIDE, false);
    }

    public static void setFnaticExitGuideShown(Context context, boolean isShown) {
        putBoolean(context, IS_SHOW_FNATIC_EXIT_GUIDE, isShown);
    }

    public static boolean isFnaticExitGuideShown(Context context) {
        // Default false, matching isFnaticExitGuideClicked.
        return getBoolean(context, IS_SHOW_FNATIC_EXIT_GUIDE, false);
    }

    public static final String IS_FIRST_USAGE_ACCESS_PERMISSION = "is_first_usage_access_permission";

    public static void setFirstUsageAccessPermission(Context context, boolean isFirstUsageAccessPermission) {
        putBoolean(context, IS_FIRST_USAGE_ACCESS_PERMISSION, isFirstUsageAccessPermission);
    }

    public static boolean isFirstUsageAccessPermission(Context context) {
        // Default true until the setter stores false.
        return getBoolean(context, IS_FIRST_USAGE_ACCESS_PERMISSION, true);
    }

    /**
     * 是否首次显示工具箱
     **/
    public static final String IS_FIRST_SHOW_TOOLBOX = "is_first_show_toolbox";

    /**
     * Builds its own editor on game_space and applies asynchronously, which behaves the same as
     * putBoolean.
     */
    public static void setFirstShowPermission(Context context, boolean showPermission) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_SHOW_PERMISSION, showPermission);
        editor.apply();
    }

    public static boolean isFirstShowPermission(Context context) {
        return getBoolean(context, FIRST_SHOW_PERMISSION, true);
    }

    public static void setFirstShowStorePermission(Context context, boolean showPermission) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_SHOW_STORE_PERMISSION, showPermission);
        editor.apply();
    }

    public static boolean isFirstShowStorePermission(Context context) {
        return getBoolean(context, FIRST_SHOW_STORE_PERMISSION, true);
    }

    public static void clearFirstShowToolbox(Context context) {
        // Goes through the deprecated putBooleanCompat, which forwards to putBoolean; storing
        // false turns the default-true check in isFirstShowToolbox off for good.
        putBooleanCompat(context, IS_FIRST_SHOW_TOOLBOX, false);
    }

    public static boolean isFirstShowToolbox(Context context) {
        return getBoolean(context, IS_FIRST_SHOW_TOOLBOX, true);
    }

    /**
     * 是否首次显示焦点视图
     **/
    public static final String IS_FIRST_SHOW_FOCUS = "is_first_show_focus";


    public static void clearFirstShowFocus(Context context) {
        // Storing false is one-way here; nothing in this method can set it back to true.
        putBoolean(context, IS_FIRST_SHOW_FOCUS, false);
    }

    public static boolean isFirstShowFocus(Context context) {
        return getBoolean(context, IS_FIRST_SHOW_FOCUS, true);
    }

    /**
     * 是否是首次显示竞技锦标赛
     **/
    public static final String IS_FIRST_SHOW_COMPETITION = "is_first_show_competition";


    public static void clearFirstShowCompetition(Context context) {
        // Same one-way pattern as clearFirstShowFocus.
        putBoolean(context, IS_FIRST_SHOW_COMPETITION, false);
    }

    public static boolean isFirstShowCompetition(Context context) {
        return getBoolean(context, IS_FIRST_SHOW_COMPETITION, true);
    }

    /**
     * 当前版本号
     **/
    public static final String IS_CURRENT_VERSION = "is_current_version";

    public static void setCurrentVersion(Context context, long version) {
        // Persisted with apply through putLong.
        putLong(context, IS_CURRENT_VERSION, version);
    }

    public static long getCurrentVersion(Context context) {
        // 0 when no version has been recorded.
        return getLong(context, IS_CURRENT_VERSION, 0L);
    }

    public static void clearEuexPrivacyNotice(Context context) {
        // Storing false flips the default-true reading of isEuexPrivacyNoticeShown.
        putBoolean(context, EUEX_PRIVACY_NOTICE, false);
    }

    public static boolean isEuexPrivacyNoticeShown(Context context) {
        return getBoolean(context, EUEX_PRIVACY_NOTICE, true);
    }

    public static void clearExpPrivacyNotice(Context context) {
        // Same pattern as clearEuexPrivacyNotice, on its own key.
        putBoolean(context, EXP_PRIVACY_NOTICE, false);
    }

    public static boolean isExpPrivacyNoticeShown(Context context) {
        return getBoolean(context, EXP_PRIVACY_NOTICE, true);
    }

    /**
     * The annotation silences the lint warning about calling commit; the boolean from commit is
     * not returned to the caller.
     */
    @SuppressLint("ApplySharedPref")
    public static void setGoogleGaid(Context context, String googleGaid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(PREF_GOOGLE_GAID, googleGaid);
        editor.commit();
    }

    public static String getGoogleGaid(Context context) {
        // Returns an empty string, not null, when nothing was stored.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PREF_GOOGLE_GAID, "");
    }

    /**
     * Declared after its use in setGoogleGaid; as a compile-time constant its position in the
     * class does not matter.
     */
    public static final String PREF_GOOGLE_GAID = "pref_google_gaid";

    public static void setDcId(Context context, String dcId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit();
        editor.putString(DC_ID, dcId);
        // commit blocks the calling thread until the write is attempted; its result is dropped.
        editor.commit();
    }

    public static String getDcId(Context context) {
        // Empty string when unset.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(DC_ID, "");
    }

    /**
     * 是否首次恢复过截图.
     **/
    public static final String IS_FIRST_RECOVER_SCREENSHOT = "is_first_recover_screenshot";

    public static void setFirstRecoverScreenshot(Context context, boolean isFirstRecoverScreenshot) {
        putBoolean(context, IS_FIRST_RECOVER_SCREENSHOT, isFirstRecoverScreenshot);
    }

    public static boolean isFirstRecoverScreenshot(Context context) {
        // Default false when never set.
        return getBoolean(context, IS_FIRST_RECOVER_SCREENSHOT, false);
    }

    public static void saveToolboxCalloutCount(Context context, int time) {
        // Logs every save, including those made by incrementToolboxCalloutCount.
        Logger.log(LOG_TAG, "saveToolboxCountTime: time=" + time);
        putInt(context, PREF_TOOLBOX_CALLOUT_COUNT, time);
    }

    /**
     * Reads the stored count, adds one and saves it, capped at 100. Example: stored 99 becomes 100
     * and is saved; stored 100 stays 100 with no write. The read and write are separate steps
     * without a lock, so overlapping calls may count once.
     */
    public static int incrementToolboxCalloutCount(Context context) {
        int count = getToolboxCalloutCount(context);
        // 最大值不能超过 100.
        if (count < 100) {
            count++;
            saveToolboxCalloutCount(context, count);
        }

        // Returns the new count, or the unchanged capped value when the limit is reached.
        return count;
    }

    public static int getToolboxCalloutCount(Context context) {
        // 0 when never incremented.
        return getInt(context, PREF_TOOLBOX_CALLOUT_COUNT, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Each call gets a new editor; values put on one editor take effect only when that same
        // editor is applied or committed.
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean(key, value);
        // apply updates the in-memory map at once, so later reads in this process see the value,
        // and writes to disk in the background without reporting failure.
        editor.apply();
    }

    /**
     * @param context
     * @param key
     * @param value
     * @deprecated 使用putBoolean。
     */
    @Deprecated
    public static void putBooleanCompat(Context context, String key, boolean value) {
        // Forwards unchanged; kept only for existing callers.
        putBoolean(context, key, value);
    }

    public static void putIntSync(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt(key, value);
        // commit writes to disk on the calling thread before returning, trading speed for
        // durability; its boolean result is dropped.
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt(key, value);
        // Asynchronous counterpart of putIntSync.
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reads from the in-memory copy of game_space; returns defaultValue when the key is
        // absent.
        return getGamePrefs(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getGamePrefs(context).getLong(key, defaultValue);
    }

    public static final String PREF_OPERATE_CONFIG = "pref_request_operate_config";

    // 本地配置和服务端配置分别存在 "_local" / "_server" 后缀的key下
    public static Map<String, Long> getOperateConfig(Context context, boolean onlyLocalConfig) {
        // Local and server maps live under separate keys, e.g. pref_request_operate_config_local
        // and pref_request_operate_config_server; the "{}" default makes a never-saved config
        // parse to an empty map.
        String mapStr = getString(context, PREF_OPERATE_CONFIG + (onlyLocalConfig ? "_local" : "_server"), "{}");
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            // Gson parses the stored JSON object into a map whose values are read as Long.
            return gson.fromJson(mapStr, type);
        } catch (Exception e) {
            // Malformed stored JSON falls back to an empty HashMap instead of throwing.
            return new HashMap<>();
        }
    }

    public static void saveOperateConfig(Context context, Map<String, Long> config, boolean onlyLocalConfig) {
        Gson gson = new Gson();
        // Replaces the whole map for the chosen variant, written with apply.
        putString(context, PREF_OPERATE_CONFIG + (onlyLocalConfig ? "_local" : "_server"), gson.toJson(config));
    }

    public static void putOperateConfig(Context context, String key, Long value, boolean onlyLocalConfig) {
        // Read-modify-write: the whole map is reloaded, changed and rewritten, so calls for the
        // same variant must not overlap or one update replaces the other.
        Map<String, Long> currentConfig = getOperateConfig(context, onlyLocalConfig);
        // An existing key is overwritten; other entries are carried over unchanged.
        currentConfig.put(key, value);
        saveOperateConfig(context, currentConfig, onlyLocalConfig);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getGamePrefs(context).getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Passes defaultValue through, so callers choose between "" and null for a missing key.
        return getGamePrefs(context).getString(key, defaultValue);
    }

    /**
     * Every generic reader goes through here; MODE_PRIVATE restricts the file to this app.
     */
    private static SharedPreferences getGamePrefs(Context context) {
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        // Returns a fresh editor on each call; see putBoolean.
        return context.getSharedPreferences(GAME_SPACE_PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    public static final String PREF_LAST_REPORT_TIME = "last_report_time";

    /**
     * 保存上报时间.
     *
     * @param context     context
     * @param lastTimeSec last time sec
     */
    public static void setLastReportTime(Context context, long lastTimeSec) {
        // Stored with apply through putLong.
        putLong(context, PREF_LAST_REPORT_TIME, lastTimeSec);
    }

    /**
     * 获取上次上报时间.
     *
     * @param context context
     * @return the last report time
     */
    public static long getLastReportTime(Context context) {
        // 0 when no report time was saved.
        return getLong(context, PREF_LAST_REPORT_TIME, 0L);
    }

    protected static final String PREF_LOCATION_INFO_CACHE = "pref_location_info_cache";

    public static void setLocationInfoCache(Context context, String locationInfoCache) {
        putString(context, PREF_LOCATION_INFO_CACHE, locationInfoCache);
    }

    public static String getLocationInfoCache(Context context) {
        // Returns null, not an empty string, when unset, so callers must check for null.
        return getString(context, PREF_LOCATION_INFO_CACHE, null);
    }

    protected static final String ENGINEER_REGION = "pref_key_engineer_region";
    protected static final String ENGINEER_MODE = "pref_key_engineer_mode";
    protected static final String ENGINEER_ENV = "pref_key_engineer_env";

    public static final String UPDATE_LAST_CHECK_TIME = "pref_update_last_check_time";
    public static final String TEMPLATE_UPDATE_LAST_CHECK_TIME = "pref_template_update_last_check_time";
    public static final String TEMPLATE_VERSION = "pref_template_version";

    public static final String IS_SHOW_GUIDE_FNATIC = "show_guide_fnatic";
    public static final String FILTER_RED_DOT = "filter_red_dot";
    public static final String IS_OPEN_FAST_START = "is_open_fast_start";
    public static final String IS_SHOW_GUIDE_FAST_START = "is_show_guide_fast_start";
    public static final String UPDATE_USER_BADGE_TIME = "update_user_badge_time";

    // 实际存储的key为 "h5_game_high_score_" 加游戏标识
    public static final String H5_GAME_HIGH_SCORE = "h5_game_high_score";

    public static final String FORUM_SWITCH = "pref_key_forum_switch";

    public static boolean isShowGuideFnatic(Context context) {
        return getBoolean(context, IS_SHOW_GUIDE_FNATIC, true);
    }

    public static void setShowGuideFnatic(Context context, boolean isShow) {
        putBoolean(context, IS_SHOW_GUIDE_FNATIC, isShow);
    }

    public static boolean isFilterRedDot(Context context) {
        return getBoolean(context, FILTER_RED_DOT, true);
    }

    public static void setFilterRedDot(Context context, boolean filterRedDot) {
        putBoolean(context, FILTER_RED_DOT, filterRedDot);
    }

    public static boolean isOpenFastStart(Context context) {
        return getBoolean(context, IS_OPEN_FAST_START, false);
    }

    public static void setOpenFastStart(Context context, boolean isOpen) {
        putBoolean(context, IS_OPEN_FAST_START, isOpen);
    }

    public static boolean isShowGuideFastStart(Context context) {
        return getBoolean(context, IS_SHOW_GUIDE_FAST_START, true);
    }

    public static void setShowGuideFastStart(Context context, boolean isShow) {
        putBoolean(context, IS_SHOW_GUIDE_FAST_START, isShow);
    }

    /**
     * Looks up a per-game score under a key built from the base name and the game identifier; -1
     * stands for no stored score.
     */
    public static int getH5GameHighScore(Context context, String game) {
        // An empty or null identifier short-circuits to -1 without touching preferences.
        if (TextUtils.isEmpty(game)) {
            return -1;
        }
        // Example: game "snake" reads key "h5_game_high_score_snake", returning -1 if absent.
        return getInt(context, H5_GAME_HIGH_SCORE + "_" + game, -1);
    }

    public static void setH5GameHighScore(Context context, String game, int score) {
        // Builds the same key as the getter and writes synchronously; the identifier is not
        // checked, so a null game yields the key suffix "null".
        putIntSync(context, H5_GAME_HIGH_SCORE + "_" + game, score);
    }

    public static String getAccountToken(Context context) {
        // Empty string, not null, when no token is stored; the other account getters below follow
        // the same rule.
        return getString(context, PREF_ACCOUNT_TOKEN, "");
    }

    public static void setAccountToken(Context context, String token) {
        putString(context, PREF_ACCOUNT_TOKEN, token);
    }

    public static String getAccountAvatarUrl(Context context) {
        return getString(context, PREF_ACCOUNT_AVATAR_URL, "");
    }

    public static void setAccountAvatarUrl(Context context, String avatarUrl) {
        putString(context, PREF_ACCOUNT_AVATAR_URL, avatarUrl);
    }

    public static String getAccountUserId(Context context) {
        return getString(context, PREF_ACCOUNT_USER_ID, "");
    }

    public static void setAccountUserId(Context context, String userId) {
        putString(context, PREF_ACCOUNT_USER_ID, userId);
    }

    public static String getAccountUsername(Context context) {
        return getString(context, PREF_ACCOUNT_USERNAME, "");
    }

    public static void setAccountUsername(Context context, String username) {
        putString(context, PREF_ACCOUNT_USERNAME, username);
    }

    @Deprecated
    public static String getEnterGamesPkg(Context context) {
        // Empty string when unset.
        return getString(context, PREF_ENTER_GAMES_PKG, "");
    }

    @Deprecated
    public static void setEnterGamesPkg(Context context, String pkg) {
        putString(context, PREF_ENTER_GAMES_PKG, pkg);
    }

    public static String getExploreOnlineImageBg(Context context) {
        return getString(context, PREF_EXPLORE_ONLINE_IMAGE_BG, "");
    }

    public static void setExploreOnlineImageBg(Context context, String imageBg) {
        putString(context, PREF_EXPLORE_ONLINE_IMAGE_BG, imageBg);
    }

    public static String getIxreTec(Context context) {
        // Returns null when unset, unlike the account getters.
        return getString(context, PREF_MAIN_STRUCT, null);
    }

    public static void setIxreTec(Context context, String ixreTec) {
        putString(context, PREF_MAIN_STRUCT, ixreTec);
    }

    public static int getIxreTecModuleVersion(Context context) {
        return getInt(context, PREF_MAIN_STRUCT_MODULE_VERSION, 0);
    }

    public static void setIxreTecModuleVersion(Context context, int version) {
        // Written synchronously with putIntSync.
        putIntSync(context, PREF_MAIN_STRUCT_MODULE_VERSION, version);
    }

    public static int getIxreTecNextIndex(Context context) {
        // Default 1, so an index that was never stored starts at 1, not 0.
        return getInt(context, PREF_MAIN_STRUCT_NEXT_INDEX, 1);
    }

    public static void setIxreTecNextIndex(Context context, int index) {
        // Written synchronously with putIntSync.
        putIntSync(context, PREF_MAIN_STRUCT_NEXT_INDEX, index);
    }

    /**
     * synchronized on the class so concurrent callers of this method cannot interleave their
     * read-modify-write of the shared JSON blob.
     */
    public static synchronized void putToolBoxRecAppConfig(Context context, String key, JSONArray apps) {
        // All keys share one JSON object stored under TOOLBOX_REC_APP; "{}" starts an empty object
        // when nothing is saved.
        String config = getString(context, TOOLBOX_REC_APP, "{}");
        Logger.log(LOG_TAG, "putToolBoxRecAppConfig:" + config);
        // Any parse or JSON error aborts the update and is swallowed, leaving the stored blob
        // unchanged.
        try {
            JSONObject json = new JSONObject(config);
            // 空列表时移除该key
            if (apps != null && apps.length() != 0) {
                // putOpt replaces any array already stored for this key.
                json.putOpt(key, apps);
            } else {
                json.remove(key);
            }
            // The whole object is rewritten with apply.
            putString(context, TOOLBOX_REC_APP, json.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns the array stored for one key from the shared JSON blob.
     */
    public static JSONArray getToolBoxRecAppConfig(Context context, String key) {
        String config = getString(context, TOOLBOX_REC_APP, "{}");
        Logger.log(LOG_TAG, "getToolBoxRecAppConfig:" + config);
        try {
            // optJSONArray returns null when the key is absent or not an array, so a never-set key
            // yields null, not an empty array.
            return new JSONObject(config).optJSONArray(key);
        } catch (Exception e) {
            // An empty array is returned only when the stored blob fails to parse.
            return new JSONArray();
        }
    }

}
