/*
 * Stores game-space feature switches and server-supplied support lists in three places: the local
 * SharedPrefs store, a preference store reached through content-provider calls on
 * InterfaceConstants.INTERFACE_URI, and system Settings, which are only read, for the hide-icon
 * mode. List setters flatten their input into one delimited string, with the separator (";", " "
 * or ",") fixed per key. Map setters serialize to a JSON object, so any reader must parse with the
 * same format. Provider writes pass through makeBooleanBundle, which describes one key and value,
 * and then callSharedPreferenceEdit, which wraps that in an edit request; reads use
 * callSharedPreferenceQuery. Every member is static and the class keeps no mutable state.
 */
package function;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oplus.games.core.global.SharedPrefs;
import com.oplus.games.utils.LogUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import log.Logger;
import gamespace.InterfaceConstants;
import w2.OsyncManager;

public class SharedPreferencesHelper {
    /**
     * Log tag shared by the logging calls below.
     */
    private static final String tag = "SharedPreferencesHelper";
    /**
     * Read from both the secure and the global settings tables by isHideGameIconMode.
     */
    public static final String hideGameIconModeFlag = "hide_game_icon_mode_flag";
    public static final String gameFilterPrefix = "game_filter_";

    /**
     * Returns true only when the chosen setting is exactly 1. For example, secure 0 gives false
     * without looking at global, and secure absent with global 1 gives true.
     */
    public static boolean isHideGameIconMode(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        // The secure setting wins; the global one is only a fallback.
        int value = Settings.Secure.getInt(contentResolver, hideGameIconModeFlag, -1);
        // -1 serves as the "absent" marker, so a secure value actually stored as -1 also falls
        // through to the global table.
        if (value == -1) {
            value = Settings.Global.getInt(contentResolver, hideGameIconModeFlag, -1);
        }
        return value == 1;
    }

    /**
     * Written through the provider into "com.oplus.games_preferences" rather than into local
     * SharedPrefs. The opType 6 and the boolean value-type code are passed through unchanged.
     */
    public static void setHideGameIconTitle(Context context, boolean value) {
        Bundle valueBundle = makeBooleanBundle("setting_hide_game_icon_title_key", value);
        callSharedPreferenceEdit(context, "com.oplus.games_preferences", 6, valueBundle);
    }

    /**
     * Stored in local SharedPrefs, not through the provider.
     */
    public static void setLastUpdateTimeOfCustomList(Context context, long time) {
        SharedPrefs.putLong(context,"last_update_time_of_custom_list_key", time);
    }

    public static void setCloseAutoBrightless(Context context, boolean value) {
        Bundle valueBundle = makeBooleanBundle("close_auto_brightless_title_key", value);
        callSharedPreferenceEdit(context, "com.oplus.games_preferences", 6, valueBundle);
    }

    /**
     * A null list returns early and leaves the stored value as it was, while an empty list stores
     * "". Entries are joined with ";", so an entry that itself contains ";" splits into two when
     * the string is parsed back.
     */
    public static void setMediaSupportDeviceList(Context context, final List<String> mediaSupportDeviceList) {
        LogUtil2.debug(tag, "setMediaSupportDeviceList");
        if(mediaSupportDeviceList == null)
            return;
        StringBuilder mediaSupportDeviceListBuilder = new StringBuilder();
        // Iterates a snapshot so the caller's list is read only once, by the ArrayList
        // constructor.
        final List<String> copy = new ArrayList<>(mediaSupportDeviceList);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String supportDevice = (String)iterator.next();
            mediaSupportDeviceListBuilder.append(supportDevice);
            mediaSupportDeviceListBuilder.append(";");
        }

        // Drops the trailing separator, so ["a","b"] gives "a;b;" and then "a;b". The length check
        // avoids calling deleteCharAt on an empty builder, which would throw.
        if(mediaSupportDeviceListBuilder.length() > 0) {
            mediaSupportDeviceListBuilder.deleteCharAt(mediaSupportDeviceListBuilder.length() - 1);
        }

        String mlList = mediaSupportDeviceListBuilder.toString();
        Logger.log(tag, "setMediaSupportDeviceList:" + mlList);
        // Uses the asynchronous write, unlike setSupportGameFilterType, which writes
        // synchronously.
        SharedPrefs.putStringAsync(context,"media_support_device_list", mlList);
    }

    public static void setPhoneGameNotSupportGameFilter(Context context, final Map<String, String> resMap) {
        LogUtil2.debug(tag, "setPhoneGameNotSupportGameFilter");
        if(resMap == null) {
            LogUtil2.debug(tag, "map is null");
            return;
        }
        // Keys and values are copied into a JSON object, so {"a":"1"} is stored as {"a":"1"}.
        JSONObject object = new JSONObject(resMap);
        SharedPrefs.putStringAsync(context,"game_filter_not_supported_phone_game", object.toString());
    }

    /**
     * Generic boolean setter: the caller supplies the full key.
     */
    public static void setBooleanPreference(Context context, String preferenceName, boolean value) {
        SharedPrefs.putBoolean(context,preferenceName,value);
    }

    public static void setFrameInsertEnable(Context context, boolean value) {
        SharedPrefs.putBoolean(context,"frame_insert_enable",value);
    }

    public static void setGameFilterSwitch(Context context, boolean value) {
        SharedPrefs.putBoolean(context,"game_filter_switch", value);
    }

    /**
     * A null or empty string is ignored, so the previously stored value stays in place.
     */
    public static void setSupportGameFilterType(Context context, final String list) {
        LogUtil2.debug(tag, "setSupportGameFilterType  list = " + list);
        if (!TextUtils.isEmpty(list)) {
            SharedPrefs.putStringSync(context,"game_filter_type_switch", list);
        }
    }

    /**
     * Stores the map as a JSON object under its own key; a null map leaves the old value
     * untouched.
     */
    public static void setGameHqvSupportMap(Context context, final Map<String, String> resMap) {
        LogUtil2.debug(tag, "setSupportGameHqvSupportMap map = " + resMap);
        if(resMap == null)
            return;
        JSONObject object = new JSONObject(resMap);
        SharedPrefs.putStringAsync(context,"game_hqv_support_all_map", object.toString());
    }

    /**
     * Same JSON pattern as setGameHqvSupportMap, under a different key.
     */
    public static void setCalbeVexSupportMap(Context context, final Map<String, String> resMap) {
        LogUtil2.debug(tag, "setSupportCalbeVexSupportMap map = " + resMap);
        if(resMap == null)
            return;
        JSONObject object = new JSONObject(resMap);
        SharedPrefs.putStringAsync(context,"game_shock_support_all_map", object.toString());
    }


    public static void setShowGpuSettingsEnable(Context context, boolean value) {
        SharedPrefs.putBoolean(context,"show_gpu_settings_enable", value);
    }

    /**
     * Uses the package name itself as the preference key and writes synchronously.
     */
    public static void setGameBooleanSetting(Context context, String packageName, boolean state) {
        SharedPrefs.putBooleanSync(context,packageName, state);
    }

    /**
     * Joins entries with a single space, which is the format getSupportMagicVoiceGameList splits
     * on. For example, ["x","y"] is stored as "x y" and reads back as ["x","y"].
     */
    public static void setSupportMagicVoiceGameList(Context context, final List<String> mediaSupportDeviceList) {
        LogUtil2.debug(tag, "setSupportMagicVoiceGameList");
        if(mediaSupportDeviceList == null)
            return;
        StringBuilder mediaSupportDeviceListBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(mediaSupportDeviceList);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String supportDevice = (String)iterator.next();
            mediaSupportDeviceListBuilder.append(supportDevice);
            mediaSupportDeviceListBuilder.append(" ");
        }

        if(mediaSupportDeviceListBuilder.length() > 0) {
            mediaSupportDeviceListBuilder.deleteCharAt(mediaSupportDeviceListBuilder.length() - 1);
        }

        String mvList = mediaSupportDeviceListBuilder.toString();
        Logger.log(tag, "setSupportMagicVoiceGameList:" + mvList);
        SharedPrefs.putStringAsync(context,"support_magic_voice_game_list", mvList);
    }
    public static void setShowOsyncEnable(Context context, boolean value) {
        SharedPrefs.putBoolean(context,"show_osync_enable", value);
    }

    /**
     * Provider write, the same request shape as setHideGameIconTitle.
     */
    public static void setGameSharePackageSwitch(Context context, boolean value) {
        Bundle valueBundle = makeBooleanBundle("game_share_package_switch_rus_key", value);
        callSharedPreferenceEdit(context, "com.oplus.games_preferences", 6, valueBundle);
    }

    /**
     * Sends one edit request: the preference name, the outer opType and a one-element
     * "key_results" list holding the update. It returns the provider's reply, or null when the
     * context is null, no provider client is available, or the call throws. Exceptions are logged
     * and swallowed. The setters in this class ignore the returned Bundle.
     */
    public static Bundle callSharedPreferenceEdit(Context context, String preferenceName, int opType, Bundle valueBundle) {
        Bundle callRet = null;
        if (context == null) {
            return null;
        }

        Bundle args = new Bundle();

        args.putString("key_share_preference_name", preferenceName);
        args.putInt("key_op_type", opType);
        ArrayList<Bundle> updates = new ArrayList<>();
        Bundle update = new Bundle();
        // The inner op type is set before putAll, so a valueBundle carrying its own "key_op_type"
        // would replace it. The make*Bundle builders do not set that key, so the update keeps 2.
        update.putInt("key_op_type", 2);
        update.putAll(valueBundle);
        updates.add(update);
        args.putParcelableArrayList("key_results", updates);

        ContentProviderClient client = null;
        try {
            // An unstable client means the caller's process is not killed if the provider process
            // dies during the call.
            client = context.getContentResolver().acquireUnstableContentProviderClient(InterfaceConstants.INTERFACE_URI);
            if (client != null) {
                callRet = client.call("op_shared_preference", "method_shared_preference_edit", args);
            }
        } catch (Exception e) {
            LogUtil2.error(tag, "Exception:" + e);
        } finally {
            // Closing in finally releases the client even when call throws.
            if (client != null) {
                client.close();
            }
        }
        return callRet;
    }

    /**
     * Each builder produces the same three entries: the preference key, a value-type code and the
     * value. Only the code and the typed put differ, with 5 for boolean, 2 for int, 3 for long and
     * 1 for String.
     */
    public static Bundle makeBooleanBundle(String key,boolean value) {
        Bundle valueBundle = new Bundle();
        valueBundle.putString("key_key", key);
        valueBundle.putInt("key_value_type", 5);
        valueBundle.putBoolean("key_value", value);
        return valueBundle;
    }

    public static Bundle makeIntBundle(String key,int value) {
        Bundle valueBundle = new Bundle();
        valueBundle.putString("key_key", key);
        valueBundle.putInt("key_value_type", 2);
        valueBundle.putInt("key_value", value);
        return valueBundle;
    }

    public static Bundle makeLongBundle(String key,long value) {
        Bundle valueBundle = new Bundle();
        valueBundle.putString("key_key", key);
        valueBundle.putInt("key_value_type", 3);
        valueBundle.putLong("key_value", value);
        return valueBundle;
    }

    public static Bundle makeStringBundle(String key,String value) {
        Bundle valueBundle = new Bundle();
        valueBundle.putString("key_key", key);
        valueBundle.putInt("key_value_type", 1);
        valueBundle.putString("key_value", value);
        return valueBundle;
    }

    /**
     * When a non-empty value is stored locally, it is split on single spaces and returned.
     * Callers must handle a fixed-size list as well as an empty list.
     */
    public static List<String> getSupportMagicVoiceGameList(Context context) {
        // The same key that setSupportMagicVoiceGameList writes locally is also the key name sent
        // to the provider.
        final String preferencesName = "support_magic_voice_game_list";

        // The provider is only queried when nothing is stored locally; otherwise the local value is returned.
        String value = SharedPrefs.getString(context, preferencesName, null);
        // TextUtils.isEmpty is true for both null and "", so a locally stored empty list also
        // triggers the provider query.
        if (TextUtils.isEmpty(value)) {
            ArrayList<String> mediaSupportList = new ArrayList<String>();

            Bundle valueBundle = new Bundle();
            valueBundle.putString("key_key", preferencesName);
            valueBundle.putInt("key_value_type", 1);
            // The query carries only the key and the String type code, and the value slot is left
            // null.
            valueBundle.putString("key_value", null);
            Bundle callRet = callSharedPreferenceQuery(context, "com.oplus.games_preferences", valueBundle);
            // When the query fails or returns null, the method falls through to the empty
            // ArrayList, which, unlike the other branches, can be modified.
            if (callRet != null) {
                String mvList = callRet.getString("key_value");
                Logger.log(tag, "getSupportMagicVoiceGameList:" + mvList);
                if (mvList != null) {
                    // String.split drops trailing empty strings, but an empty provider value still
                    // yields one empty element: "".split(" ") gives [""].
                    String[] tmpList = mvList.split(" ");
                    return Arrays.asList(tmpList);
                }
            }
            return mediaSupportList;
        }
        // Here value is non-empty. Consecutive spaces produce empty entries, so "a  b" gives
        // ["a","","b"].
        return Arrays.asList(value.split(" "));
    }

    /**
     * Unlike callSharedPreferenceEdit, the value bundle's entries are merged flat into the
     * top-level arguments and no op type is added. The null and exception handling is the same:
     * failures are logged and yield null.
     */
    public static Bundle callSharedPreferenceQuery(Context context, String preferenceName, Bundle valueBundle) {
        Bundle callRet = null;
        if (context == null) {
            return null;
        }

        Bundle args = new Bundle();

        args.putString("key_share_preference_name", preferenceName);
        args.putAll(valueBundle);

        ContentProviderClient client = null;
        try {
            client = context.getContentResolver().acquireUnstableContentProviderClient(InterfaceConstants.INTERFACE_URI);
            if (client != null) {
                callRet = client.call("op_shared_preference", "method_shared_preference_query", args);
            }
        } catch (Exception e) {
            LogUtil2.error(tag, "Exception:" + e);
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return callRet;
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public static boolean isFrameInsertEnable(Context context) {
        return SharedPrefs.getBoolean(context,"frame_insert_enable",false);
    }

    /**
     * True only when all three conditions hold: the stored flag is on, ExposureCache.isExp is
     * false and the voice-change feature is supported. The debug log records each input before
     * they are combined.
     */
    public static boolean isSupportMagicVoice(Context context) {
        boolean enable = SharedPrefs.getBoolean(context,"game_show_change_voice_state", false);
        boolean isExp = ExposureCache.isExp(context);
        boolean isSupportVoiceChange = ExposureCache.isSupportVoiceChangeFeature(context);
        LogUtil2.debug("SharedPreferencesHelper", "isSupportMagicVoice enable=" + enable + ",isExp=" + isExp + ",isSupportVoiceChangeFeature=" + isSupportVoiceChange);
        return !isExp && isSupportVoiceChange && enable;
    }

    /**
     * Space-separated, like the magic-voice list, and written asynchronously.
     */
    public static void setCompetitionClearAppWhitelist(Context context, final List<String> competitionClearAppWhitelist) {
        LogUtil2.debug(tag, "setCompetitionClearAppWhitelist");
        if(competitionClearAppWhitelist == null)
            return;
        StringBuilder competitionClearAppWhitelistBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(competitionClearAppWhitelist);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String app = (String)iterator.next();
            competitionClearAppWhitelistBuilder.append(app);
            competitionClearAppWhitelistBuilder.append(" ");
        }

        if(competitionClearAppWhitelistBuilder.length() > 0) {
            competitionClearAppWhitelistBuilder.deleteCharAt(competitionClearAppWhitelistBuilder.length() - 1);
        }

        String appList = competitionClearAppWhitelistBuilder.toString();
        Logger.log(tag, "setCompetitionClearAppWhitelist:" + appList);
        SharedPrefs.putStringAsync(context,"competition_clear_app_whitelist", appList);
    }

    /**
     * Semicolon-separated; a null list leaves the stored value untouched.
     */
    public static void setCompetitionNotSupportDeviceList(Context context, final List<String> races) {
        LogUtil2.debug(tag, "setCompetitionNotSupportDeviceList");
        if(races == null)
            return;
        StringBuilder competitionNotSupportDeviceListBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(races);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String race = (String)iterator.next();
            competitionNotSupportDeviceListBuilder.append(race);
            competitionNotSupportDeviceListBuilder.append(";");
        }

        if(competitionNotSupportDeviceListBuilder.length() > 0) {
            competitionNotSupportDeviceListBuilder.deleteCharAt(competitionNotSupportDeviceListBuilder.length() - 1);
        }

        String raceList = competitionNotSupportDeviceListBuilder.toString();
        Logger.log(tag, "setCompetitionNotSupportDeviceList:" + raceList);
        SharedPrefs.putStringAsync(context,"competition_not_support_device_list", raceList);
    }

    /**
     * The same format as setCompetitionNotSupportDeviceList, under the "support" key.
     */
    public static void setCompetitionSupportDeviceList(Context context, final List<String> races) {
        LogUtil2.debug(tag, "setCompetitionSupportDeviceList");
        if(races == null)
            return;
        StringBuilder competitionSupportDeviceListBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(races);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String race = (String)iterator.next();
            competitionSupportDeviceListBuilder.append(race);
            competitionSupportDeviceListBuilder.append(";");
        }

        if(competitionSupportDeviceListBuilder.length() > 0) {
            competitionSupportDeviceListBuilder.deleteCharAt(competitionSupportDeviceListBuilder.length() - 1);
        }

        String raceList = competitionSupportDeviceListBuilder.toString();
        Logger.log(tag, "setCompetitionSupportDeviceList:" + raceList);
        SharedPrefs.putStringAsync(context,"competition_support_device_list", raceList);
    }

    /**
     * Provider write into "com.oplus.games_preferences" with opType 6.
     */
    public static void setDualChannelAcceleration(Context context, boolean value) {
        Bundle valueBundle = makeBooleanBundle("dual_channel_acceleration_key", value);
        callSharedPreferenceEdit(context, "com.oplus.games_preferences", 6, valueBundle);
    }

    /**
     * Stored in local SharedPrefs, not through the provider like setHideGameIconTitle.
     */
    public static void setGameDockTitle(Context context, boolean value) {
        SharedPrefs.putBoolean(context,"game_dock_title_key", value);
    }

    /**
     * The key is "game_hqv_config_map" followed directly by preferenceName with no separator, so
     * "abc" gives "game_hqv_config_mapabc". Integer values appear as JSON numbers.
     */
    public static void setGameHqvConfigMap(Context context, final String preferenceName, final Map<String, Integer> map) {
        LogUtil2.debug(tag, "setGameHqvConfigMap map = " + map);
        if(map == null)
            return;
        JSONObject object = new JSONObject(map);
        StringBuilder builder = new StringBuilder();
        builder.append("game_hqv_config_map").append(preferenceName);
        SharedPrefs.putStringAsync(context,builder.toString(), object.toString());
    }

    /**
     * Serialized with Gson instead of JSONObject; {"a":1} is stored as {"a":1}.
     */
    public static void setGameHqvPlusMap(Context context, final Map<String, Integer> map) {
        LogUtil2.debug(tag, "setGameHqvPlusMap map = " + map);
        if(map == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(map);
        SharedPrefs.putStringAsync(context,"game_color_plus_config_map", json);
    }

    /**
     * Comma-separated, so ["p1","p2"] is stored as "p1,p2".
     */
    public static void setGameSupportBatteryBoost(Context context, final List<String> list) {
        LogUtil2.debug(tag, "setGameSupportBatteryBoost");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        LogUtil2.debug(tag, "setGameSupportBatteryBoost:" + res);
        SharedPrefs.putStringAsync(context,"battery_support_game", res);
    }

    /**
     * Comma-separated; a null list returns without writing.
     */
    public static void setGameSupportFrameInsert(Context context, final List<String> list) {
        Logger.log(tag, "setGameSupportFrameInsert");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        Logger.log(tag, "setGameSupportFrameInsert:" + res);
        SharedPrefs.putStringAsync(context,"frame_insert_supported_game", res);
    }

    /**
     * The same comma format as setGameSupportFrameInsert, under the increase-fps key.
     */
    public static void setGameSupportFrameInsertIncrease(Context context, final List<String> list) {
        Logger.log(tag, "setGameSupportFrameInsertIncrease");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        Logger.log(tag, "setGameSupportFrameInsertIncrease:" + res);
        SharedPrefs.putStringAsync(context,"frame_insert_increase_fps_mode_supported_game", res);
    }

    /**
     * The same comma format, under the optimise-power key.
     */
    public static void setGameSupportFrameInsertOptimise(Context context, final List<String> list) {
        Logger.log(tag, "setGameSupportFrameInsertOptimise");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        Logger.log(tag, "setGameSupportFrameInsertOptimise:" + res);
        SharedPrefs.putStringAsync(context,"frame_insert_optimise_power_mode_supported_game", res);
    }

    /**
     * Space-separated, unlike the comma-separated label list written by
     * setGameSupportGameFilterLabel.
     */
    public static void setGameSupportGameFilter(Context context, final List<String> list) {
        LogUtil2.debug(tag, "setGameSupportGameFilter");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(" ");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        LogUtil2.debug(tag, "setGameSupportGameFilter:" + res);
        SharedPrefs.putStringAsync(context,"game_filter_support_game", res);
    }

    /**
     * Comma-separated labels.
     */
    public static void setGameSupportGameFilterLabel(Context context, final List<String> list) {
        LogUtil2.debug(tag, "setGameSupportGameFilterLabel");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        LogUtil2.debug(tag, "setGameSupportGameFilterLabel:" + res);
        SharedPrefs.putStringAsync(context,"game_filter_support_game_label", res);
    }

    /**
     * Comma-separated, and the only list setter here that also updates another component after
     * storing.
     */
    public static void setGameSupportOsync(Context context, final List<String> list) {
        Logger.log(tag,"setGameSupportOsync");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        Logger.log(tag, "setGameSupportOsync:" + res);
        SharedPrefs.putStringAsync(context,"osync_supported_game", res);
        // Passes the caller's original list, not the joined string, to OsyncManager. Because a
        // null list returned earlier, the manager is never called with null.
        OsyncManager.INSTANCE.updateSupportedGames(list);
    }

    /**
     * Comma-separated and written asynchronously.
     */
    public static void setGameSupportTouchResponse(Context context, final List<String> list) {
        Logger.log(tag, "setGameSupportTouchResponse");
        if(list == null)
            return;
        StringBuilder resBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(list);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String cell = (String)iterator.next();
            resBuilder.append(cell);
            resBuilder.append(",");
        }

        if(resBuilder.length() > 0) {
            resBuilder.deleteCharAt(resBuilder.length() - 1);
        }

        String res = resBuilder.toString();
        Logger.log(tag, "setGameSupportTouchResponse:" + res);
        SharedPrefs.putStringAsync(context,"touch_response_support_game", res);
    }

    /**
     * Semicolon-separated, like the media-support device list.
     */
    public static void setGpuVrsSupportGameList(Context context, final List<String> gpuVrsSupportGameList) {
        LogUtil2.debug(tag, "setGpuVrsSupportGameList");
        if(gpuVrsSupportGameList == null)
            return;
        StringBuilder gpuVrsSupportGameListBuilder = new StringBuilder();
        final List<String> copy = new ArrayList<>(gpuVrsSupportGameList);
        Iterator iterator = copy.iterator();
        while(iterator.hasNext()) {
            String game = (String)iterator.next();
            gpuVrsSupportGameListBuilder.append(game);
            gpuVrsSupportGameListBuilder.append(";");
        }

        if(gpuVrsSupportGameListBuilder.length() > 0) {
            gpuVrsSupportGameListBuilder.deleteCharAt(gpuVrsSupportGameListBuilder.length() - 1);
        }

        String gameList = gpuVrsSupportGameListBuilder.toString();
        Logger.log(tag, "setGpuVrsSupportGameList:" + gameList);
        SharedPrefs.putStringAsync(context,"gpu_vrs_supported_game", gameList);
    }

    /**
     * Stored as a JSON object; a null map returns without writing.
     */
    public static void setInvalidResourceAppList(Context context, final Map<String, String> resMap) {
        LogUtil2.debug(tag, "setInvalidResourceAppList map = " + resMap);
        if(resMap == null)
            return;
        JSONObject object = new JSONObject(resMap);
        SharedPrefs.putStringAsync(context,"game_invalide_resource_map", object.toString());
    }
}
