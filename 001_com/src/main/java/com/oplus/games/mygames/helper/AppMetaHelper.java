/*
 * Static accessors for game settings kept in SharedPrefs, a few of which write through other
 * helpers. Switches are stored either as booleans or as the strings "1" and "0"; game and
 * filter-type lists are comma-separated strings; per-package maps are JSON objects parsed with
 * Gson. getGameFilterListForPackage combines two of these readers: it starts from the supported
 * filter types and drops the one that the not-supported map names for the package. isHideGameIcon
 * reads the settings provider through SettingsProviderHelper rather than SharedPrefs.
 */
package com.oplus.games.mygames.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.oplus.games.core.global.SharedPrefs;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GamesLog;

import annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppMetaHelper {
    private static final String TAG = "SharedPreferencesHelper";

    public static final String GAME_DOCK_TITLE_KEY = "game_dock_title_key";

    /**
     * 游戏弹幕开关 值为 "1" 或 "0"
     */
    public static final String GAME_BARRAGE_UI_SWITCH = "game_barrage_ui_switch";

    /**
     * The stored key text must stay exactly as it is, or values already saved under it can no
     * longer be read.
     */
    public static final String CLOSE_AUTO_BRIGHTNESS_TITLE_KEY = "close_auto_brightless_title_key";

    public static final String GAME_FILTER_NOT_SUPPORTED_PHONE_GAME = "game_filter_not_supported_phone_game";

    public static final String GAME_FILTER_TYPE_SWITCH = "game_filter_type_switch";

    public static final String GAME_FILTER_SUPPORT_GAME_LABEL = "game_filter_support_game_label";

    public static final String SETTING_HIDE_GAME_ICON_TITLE_KEY = "setting_hide_game_icon_title_key";

    public static final String GAME_SHOCK_SUPPORT_ALL_MAP = "game_shock_support_all_map";
    public static final String GAME_SHOCK_MAIN_SWITCH = "game_shock_main_switch";

    public static final String BATTERY_SUPPORT_GAME = "battery_support_game";
    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "0";

    /**
     * 游戏弹幕开关是否打开
     */
    public static boolean isGameBarrageUiOn(@NonNull Context context) {
        // An unset key reads as the empty default, so only a stored "1" counts as on.
        return TextUtils.equals(SharedPrefs.getString(context, GAME_BARRAGE_UI_SWITCH, ""), VALUE_ON);
    }

    public static boolean isGameDockTitleEnabled(Context context) {
        // Defaults to enabled when the key has never been written.
        return SharedPrefs.getBoolean(context, GAME_DOCK_TITLE_KEY, true);
    }

    /**
     * The stored value is a JSON object keyed by package name; this returns null when the key is
     * unset or empty, or when parsing fails.
     */
    public static Map<String, String> getPhoneGameNotSupportFilter(Context context) {
        String mapStr = SharedPrefs.getString(context, GAME_FILTER_NOT_SUPPORTED_PHONE_GAME, null);
        GamesLog.debugTagged(TAG, "getPhoneGameNotSupportGameFilter: mapStr = " + mapStr);

        Map<String, String> map = null;
        if (TextUtils.isEmpty(mapStr)) {
            return map;
        }
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The custom deserializer is registered for Map<String, Object> so whole numbers come
            // back as Integer or Long instead of Gson's default Double.
            gsonBuilder.registerTypeAdapter(
                    new TypeToken<Map<String, Object>>() {
                    }.getType(),
                    new ObjectMapDeserializer());
            Gson gson = gsonBuilder.create();
            map = gson.fromJson(
                    mapStr,
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
            System.out.println(map);
        } catch (Exception e) {
            GamesLog.errorTagged(TAG, "getPhoneGameNotSupportGameFilter exception " + e);
        }
        GamesLog.debugTagged(TAG, "getPhoneGameNotSupportGameFilter: map = " + map);
        return map;
    }


    /**
     * When the key is set, returns the fixed-size Arrays.asList view of its comma-separated parts,
     * e.g. "a,b" gives [a, b]; otherwise returns a new empty ArrayList.
     */
    public static List<String> getSupportBatteryBoostGames(Context context) {

        List<String> list = new ArrayList<>();
        String all = SharedPrefs.getString(context, BATTERY_SUPPORT_GAME, null);
        GamesLog.debugTagged(TAG, "getSupportBatteryBoostGame:" + all);
        if (all != null) {
            return Arrays.asList(all.split(","));
        } else {
            return list;
        }
    }

    /**
     * 获取每个游戏 对应需要 过滤的设置列表 先获取可能要设置的全部设置列表 再 去掉此游戏不支持的那一项
     */
    public static List<String> getGameFilterListForPackage(Context context, String packageName) {
        // getSupportGameFilterTypes returns a new mutable ArrayList, so the remove below changes
        // only this call's copy; a null result is replaced by an empty list.
        List<String> fiterList = getSupportGameFilterTypes(context);
        if (fiterList == null) {
            fiterList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(packageName)) {
            GamesLog.debugTagged(TAG, "packageName is null");
            return fiterList;
        }

        Map<String, String> filterMap = getPhoneGameNotSupportFilter(context);
        if (filterMap == null) {
            return fiterList;
        }

        // Example: types "x,y,z" and map {pkg: "y"} give [x, z] for pkg. remove(Object) drops only
        // the first matching entry, and a type not in the list leaves it unchanged.
        if (filterMap.containsKey(packageName)) {
            String type = filterMap.get(packageName);
            GamesLog.debugTagged(TAG, "packageName :" + packageName + " filter : " + type);
            fiterList.remove(type);
        }
        return fiterList;
    }

    /**
     * 目前始终返回支持
     */
    public static boolean isGameFilterSupported(Context mContext) {
        return true;
    }




    /**
     * 获取支持游戏过滤的游戏列表
     */
    public static List<String> getSupportGameFilterGames(Context context) {
        // Returns null, not an empty list, when the key is unset, so callers must check for null;
        // a non-null result is a fixed-size list.
        String supportGames = SharedPrefs.getString(context, GAME_FILTER_SUPPORT_GAME_LABEL, null);
        GamesLog.debugTagged(TAG, "getSupportGameFilterGameList:" + supportGames);
        if (supportGames != null) {
            return Arrays.asList(supportGames.split(","));
        }
        return null;
    }

    /**
     * 获取兼容的过滤列表
     */
    public static List<String> getSupportGameFilterTypes(Context context) {
        // Returns null when the key is unset or empty; otherwise returns a mutable ArrayList copy,
        // which getGameFilterListForPackage relies on when it removes an entry.
        String filterType = SharedPrefs.getString(context, GAME_FILTER_TYPE_SWITCH, "");
        if (TextUtils.isEmpty(filterType)) {
            return null;
        }
        String[] filterTypes = filterType.split(",");
        List<String> filterList = new ArrayList<>(Arrays.asList(filterTypes));
        GamesLog.debugTagged(TAG, "getSupportGameFilterType  list = " + filterList);
        return filterList;
    }


    /**
     * Unlike getPhoneGameNotSupportFilter, this never returns null: an unset, empty or unparsable
     * value gives an empty LinkedHashMap. Parsing with plain Gson into Map.class does not go
     * through ObjectMapDeserializer, so numbers are not converted to Integer or Long here.
     */
    public static Map<String, String> getSupportCalbeVexMap(Context context) {
        String calbeVexSupportMapStr = SharedPrefs.getString(context, GAME_SHOCK_SUPPORT_ALL_MAP, null);
        GamesLog.debugTagged(TAG, "getSupportCalbeVexSupportMap " + calbeVexSupportMapStr);
        Map<String, String> map = null;
        if (TextUtils.isEmpty(calbeVexSupportMapStr)) {
            return new LinkedHashMap<>();
        }
        try {
            Gson gson = new Gson();
            map = gson.fromJson(calbeVexSupportMapStr, Map.class);
        } catch (Exception e) {
            GamesLog.errorTagged(TAG, "getSupportCalbeVexSupportMap exception " + e);
        }
        GamesLog.debugTagged(TAG, "getSupportCalbeVexSupportMap:" + map);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public static boolean isCloseAutoBrightnessEnabled(Context context) {
        // The default depends on the device: true unless DeviceUtil2 reports that auto brightness
        // is kept by default.
        return SharedPrefs.getBoolean(context, CLOSE_AUTO_BRIGHTNESS_TITLE_KEY, !DeviceUtil2.keepsAutoBrightnessByDefault());
    }

    public static boolean isCalbeVexMainSwitchOn(Context context) {
        // Defaults to off when unset.
        return SharedPrefs.getBoolean(context, GAME_SHOCK_MAIN_SWITCH, false);
    }

    public static boolean isHideGameIcon(Context context) {
        // The mode is a bit set written by FeatureHelper.updateHideGameIconSetting; only exactly 1
        // returns true, so an unset value (-1), 2 and 3 all return false.
        int mode = SettingsProviderHelper.getHideGameIconModeKind(context);
        GamesLog.infoTagged(TAG, "isHideGameIcon:" + mode);
        return mode == 1;
    }

    public static void setGameBarrageSwitch(@NonNull Context context, boolean barrageSwitch) {
        GamesLog.debugTagged(TAG, "setGameBarrageSwitchIsOn barrageSwitch = " + barrageSwitch);
        // Saved as "1" or "0", the form isGameBarrageUiOn compares against.
        SharedPrefs.putStringAsync(context, GAME_BARRAGE_UI_SWITCH, barrageSwitch ? VALUE_ON : VALUE_OFF);
    }

    public static void setGameDockTitleEnabled(Context context, boolean isEnable) {
        SharedPrefs.putBooleanSync(context, GAME_DOCK_TITLE_KEY, isEnable);
    }

    public static void setCalbeVexMainSwitch(Context context, boolean calbeVexOn) {
        GamesLog.debugTagged(TAG, "setCalbeVexMainSwitchState on:" + calbeVexOn);
        SharedPrefs.putBoolean(context, GAME_SHOCK_MAIN_SWITCH, calbeVexOn);
        // After saving, also records a tracking event whose value is "1" or "0".
        DataTrackManager.getInstance().trackCategoryEventWithValue("10_1003", "10_1003_010", "set_value", String.valueOf(calbeVexOn ? 1 : 0));
    }

    public static void setCloseAutoBrightnessEnabled(Context context, boolean isNiceChecked) {
        SharedPrefs.putBoolean(context, CLOSE_AUTO_BRIGHTNESS_TITLE_KEY, isNiceChecked);
    }

    /**
     * 保存是否隐藏游戏图标的设置
     */
    public static void setHideGameIconSetting(Context context, boolean isHideGame) {
        // Writes only this SharedPrefs key; isHideGameIcon reads the settings provider mode
        // instead, so its result does not change here.
        SharedPrefs.putBoolean(context, SETTING_HIDE_GAME_ICON_TITLE_KEY, isHideGame);

    }


    /**
     * 自定义类 用于自动转换 类型 
     */
    private static class ObjectMapDeserializer implements
            JsonDeserializer<Map<String, Object>> {

        /**
         * Gson calls this for Map<String, Object>; the cast holds because a JSON object always
         * converts to a map in convertJsonElement.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) throws JsonParseException {
            return (Map<String, Object>) this.convertJsonElement(json);
        }

        /**
         * Recursive: arrays become ArrayList, objects become LinkedTreeMap in key order,
         * primitives become Boolean, String or a number, and JSON null falls through to null.
         */
        public Object convertJsonElement(JsonElement in) {
            if (in.isJsonArray()) {
                List<Object> list = new ArrayList<>();
                JsonArray jsonArray = in.getAsJsonArray();
                for (JsonElement anJsonArray : jsonArray) {
                    list.add(this.convertJsonElement(anJsonArray));
                }
                return list;
            } else if (in.isJsonObject()) {
                Map<String, Object> map = new LinkedTreeMap<>();
                JsonObject jsonObject = in.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> set = jsonObject
                        .entrySet();
                for (Map.Entry<String, JsonElement> anEntrySet : set) {
                    map.put(
                            anEntrySet.getKey(),
                            this.convertJsonElement(anEntrySet.getValue()));
                }
                return map;
            } else if (in.isJsonPrimitive()) {
                JsonPrimitive prim = in.getAsJsonPrimitive();
                if (prim.isBoolean()) {
                    return prim.getAsBoolean();
                } else if (prim.isString()) {
                    return prim.getAsString();
                } else if (prim.isNumber()) {
                    Number num = prim.getAsNumber();
                    // whole numbers become Integer or Long, the rest stays Double
                    if (Math.ceil(num.doubleValue()) == num.intValue()) {
                        return num.intValue();
                    } else if (Math.ceil(num.doubleValue()) == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            return null;
        }
    }
}
