/*
 * Reads a local XML whitelist of game settings into process-wide static lists and maps, and writes
 * each parsed value or list to preferences or to a helper object. refreshClearingList drives the
 * work. It empties the static collections, then walks the file's start tags with a pull parser.
 * Each recognised tag goes either to a small update method, which parses one attribute with a
 * fallback value and stores it under a preference key, or to a block parser, which reads the tag's
 * children up to its own end tag. Its finally block then writes out the collections, whether
 * parsing succeeded or failed. The static getters hand out these live collections, and a separate
 * game engine feature map is set and queried on its own.
 */
package gamespace.applist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Xml;

import com.oplus.games.core.global.SharedPrefs;
import com.oplus.games.utils.LogUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import function.DeviceUtil2;
import function.FunctionHelper;
import function.SharedPreferencesHelper;

import w2.HypnusTuner;
import w2.MagicVoiceAuth;

/**
 * Singleton that holds only the application context and the cold boot flag; all parsed data sits
 * in static fields. The constants name the XML tags and attributes of the whitelist file and the
 * preference keys the parsed values are stored under. Several tag constants share a string, and
 * some preference keys differ from the tag the value came from.
 */
public class AppListUpdateUtil {

    private static final String TAG = "AppListUpdateUtil";

    /**
     * Attribute name read for the lower bound of a mem_clear_threshold tag and for the key of
     * config-data children in parserGameHqvList.
     */
    public static final String KEY = "key";
    public static final String NAME_TAG = "name";
    public static final String PARAMS_TAG = "params";
    public static final String VALUE_TAG = "value";
    public static final String LABEL_TAG = "label";
    public static final String DESCRIPTION_TAG = "description";
    public static final String SUPPORT_AI_TAG = "support-ai";
    public static final String DEFAULT_VALUE_TAG = "default_value";
    public static final String TIMEOUT_TAG = "timeout";
    public static final String WEBSITE_TAG = "website";
    /**
     * Optional attribute on a default_open tag. A ratio is stored in
     * defaultUsagePowerRatioMapValues only when it parses and is above zero.
     */
    public static final String USAGE_POWER_RATIO_TAG = "usage_power_ratio";

    public static final String APPLIST_WHITELIST_NAME = "sys_gamespace_applist_whitelist";
    public static final String GAMESPACE_CONFIG_NAME = "sys_gamespace_config";
    public static final String DISPLAY_OPT_CONFIG_NAME = "sys_display_opt_config";

    /**
     * Preference keys that the update methods below write to. For several settings the key is not
     * the XML tag the value was read from, so readers must use these names rather than the tag
     * constants.
     */
    public static final String CLOSE_AUTO_BRIGHTNESS_TITLE_KEY = "close_auto_brightless_title_key";
    public static final String NETWORK_SPEED_UP_CHANGED_BY_USER_KEY = "network_speed_up_changed_by_user_key";
    public static final String INTERACT_WITH_FREE_FORM_SWITCH_KEY = "interact_with_free_form_switch_key";
    public static final String LAST_UPDATE_TIME_OF_CUSTOM_LIST_KEY = "last_update_time_of_custom_list_key";
    public static final String PERFORMANCE_MODEL_KIND_KEY = "performance_model_kind_key";
    public static final String SETTING_HIDE_GAME_ICON_TITLE_KEY = "setting_hide_game_icon_title_key";
    public static final String IS_SHOW_PERFMODE_KEY = "is_show_perfmode_key";
    public static final String IS_DISABLE_SECONDARY_CARD_RUS_KEY = "is_disable_secondary_card_rus_key";
    public static final String IS_DATA_NETWORK_PROTOCOL_RUS_KEY = "is_data_network_protocol_rus_key";
    public static final String GAME_DOCK_TITLE_KEY = "game_dock_title_key";
    public static final String DUAL_CHANNEL_ACCELERATION_KEY = "dual_channel_acceleration_key";
    public static final String GAME_SHARE_PACKAGE_SWITCH_RUS_KEY = "game_share_package_switch_rus_key";

    /** 冷启timeout时间 */
    public static final String DEFAULT_COLD_TIMEOUT_TAG = "default_cold_timeout";
    /** 温启timeout时间 */
    public static final String DEFAULT_HOT_TIMEOUT_TAG = "default_hot_timeout";
    /** 冷启级别 */
    public static final String COLD_BOOT_ACTION_LEVEL_TAG = "cold_boot_action_level";

    /** 温启级别 */
    public static final String HOT_BOOT_ACTION_LEVEL_TAG = "hot_boot_action_level";

    /** 冷启timeout时间，默认15s.*/
    public static final int DEFAULT_COLD_TIMEOUT = 15100;
    /** 温启timeout时间，默认11s.*/
    public static final int DEFAULT_HOT_TIMEOUT = 11100;
    /** 冷启默认级别 */
    public static final int DEFAULT_COLD_BOOT_LEVEL = 15;

    /** 温启默认级别 */
    public static final int DEFAULT_HOT_BOOT_LEVEL = 11;

    /** 冷启固定级别 */
    public static final int COLD_BOOT_OVERRIDE_LEVEL = 29;

    /**
     * Key for the long value that updateViceCardTime writes. DEFAULT_VICE_CARD_TIME replaces a
     * value that does not parse, so "abc" stores 60000.
     */
    public static final String KEY_ENABLE_VICE_CARD_TIME = "enable_vice_card_time_key";
    public static final long DEFAULT_VICE_CARD_TIME = 60000L;//默认60s

    /** 默认进入后台显示pip卡片消失时间 */
    public static final int DEFAULT_PIP_DISAPPEAR_TIMEOUT = 60000;
    /**
     * Tag carrying a package name and a value. Entries are collected during one refresh and
     * written together by updatePIPDisappearTimeout. DEFAULT_PIP_DISAPPEAR_TIMEOUT only replaces a
     * value that fails to parse.
     */
    public static final String PIP_DISAPPEAR_TIMEOUT_TAG = "pip_disappear_timeout";

    /**
     * Compared with parsed integers by the boolean update methods. Only a value equal to SWITCH_ON
     * turns into true, so "2" or "-1" store false.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF_ALT = 0;
    public static final int ENABLED_FLAG_ALT = 1;

    /** FRAME_INSERT mode level */
    public static final int MODE_LEVEL_ONE = 1;
    public static final int MODE_LEVEL_TWO = 2;

    /**
     * These defaults match the switches they name. updateGameAvailTimeSwitch and
     * updateGasWifiAccelSwitch fall back to the literal 1, which is the same number.
     */
    public static final int DEFAULT_GAME_AVAIL_TIME_SWITCH = 1;
    public static final int DEFAULT_WIFI_ACCEL_SWITCH = 1;
    public static final int DEFAULT_INTERACT_WITH_FREE_FORM = 0;
    public static final int DEFAULT_SHOW_PERFMODE = 1;
    public static final int DEFAULT_DATA_NETWORK_PROTOCOL = 1;
    public static final int DEFAULT_DISABLE_SECONDARY_CARD = 1;
    public static final int DEFAULT_GAME_DOCK_PANEL_FORBIDDEN = 1;

    /**
     * The same numbers (6, 0.9 and 1.1) appear as literals in updateDefaultUsagePowerRatio,
     * updateDefaultHighPerformanceRatioWeight and updateDefaultSavePowerPerformanceRatioWeight.
     * They are the fallback when a value does not parse.
     */
    public static final double DEFAULT_USAGE_POWER_RATIO = 6.0;
    public static final double DEFAULT_PERFORMANCE_HIGH_RATIO_WEIGHT = 0.9;
    public static final double DEFAULT_PERFORMANCE_SAVE_POWER_RATIO_WEIGHT = 1.1;

    /**
     * XML tag only. updateLowBatteryLevel stores its value under LOW_BATTERY_LEVEL_KEY, not under
     * this name.
     */
    public static final String LOW_BATTERY_LEVEL_TAG = "low_battery_level";
    /** 显示游戏性能模式 */
    public static final String IS_SHOW_PERFMODE_TAG = "is_show_perfmode";

    /** 是否开启移动数据提示音 */
    public static final String IS_DATA_NETWORK_PROTOCOL_ON_TAG = "is_data_network_protocol_on";

    /** 关闭移动数据副卡 */
    public static final String IS_DISABLE_SECONDARY_CARD_ON_TAG = "is_disable_secondary_card_on";
    /** 副卡列表屏蔽游戏 */
    public static final String VICE_CARD_EXCLUDE_TAG = "vice_card_exclude";
    /**
     * Tag whose value attribute is parsed as a long by updateViceCardTime.
     */
    public static final String ENABLE_VICE_CARD_TIME = "enable_vice_card_time";

    /** 显示切换音色和音色切换效果的开关 */
    public static final String GAME_SHOW_CHANGE_VOICE_STATE = "game_show_change_voice_state";
    /**
     * Preference keys passed to updateChangeVoiceShowState by the matching private show_change_*
     * tags, so each of these tags ends up as its own boolean.
     */
    public static final String GAME_SHOW_CHANGE_OPLUS_VOICE_STATE = "game_show_change_oplus_voice_state";
    public static final String GAME_SHOW_CHANGE_OPLUS_VOICE_LOOP_BACK_STATE = "game_show_change_oplus_voice_loop_back_state";
    /**是否显示游戏悬浮窗画质调节的开关*/
    public static final String GAME_SHOW_GAME_HQV_STATE = "game_show_game_hqv_state";
    /**是否显示游戏录屏开关*/
    public static final String GAME_SHOW_GAME_RECORD_STATE = "game_show_game_record_state";
    public static final String SUPPORT_MAGIC_VOICE_GAME_LIST = "support_magic_voice_game_list";

    /**
     * Key under which updateRecordCardId stores the gameRecordCardId tag's value as a string,
     * without any parsing.
     */
    public static final String GAME_RECORD_CARD_ID = "game_record_card_id";

    /**
     * Child tag inside a game_shock_ai block. Each one names a single package for
     * updateCalbeVexAi.
     */
    public static final String GAME_TAG = "game";
    /**
     * Used both as the XML tag and as the int key in the GAMES_PREFERENCES_NAME preferences file.
     */
    public static final String GAME_DOCK_PANEL_FORBIDDEN_TAG = "gameDockPanelForbidden";

    /**
     * Handled only when FunctionHelper.isSupportGameColorPlusV2 returns true. Its config children
     * are read by parserGameHqvPlusList.
     */
    public static final String GAME_GCP_TAG = "game_gcp";

    /**
     * config is the child tag of the magic voice, game filter and game_gcp blocks. config-data is
     * the child tag read by parserGameHqvList.
     */
    public static final String CONFIG_TAG = "config";
    public static final String CONFIG_DATA_TAG = "config-data";

    /**
     * For these two int switches the XML tag name is also the SharedPrefs key.
     * updateGasWifiAccelSwitch and updateGameAvailTimeSwitch write under the tag itself.
     */
    public static final String WIFI_ACCEL_SWITCH_TAG = "wiFiAccelSwitch";

    public static final String GAME_AVAIL_TIME_SWITCH_TAG = "gameAvailTimeSwitch";

    /**
     * XML tag only. The parsed value is stored as a boolean under
     * INTERACT_WITH_FREE_FORM_SWITCH_KEY.
     */
    public static final String INTERACT_WITH_FREE_FORM_TAG = "interactWithFreeFormSwitch";

    /**
     * HQV tags read in refreshClearingList. Their values are stored under GAME_SHOW_GAME_HQV_STATE
     * and the GAME_HQV_* keys declared below, not under these names.
     */
    public static final String SHOW_GAME_HQV_SWITCH_TAG = "show_game_hqv_switch";
    public static final String HQV_SWITCH_TIME_AFTER_SHOW_FLOAT_VIEW_TAG = "hqv_switch_time_after_show_float_view";

    public static final String GAME_HQV_TAG = "game_hqv";
    public static final String SHOW_HQV_FLOAT_VIEW_TIME_TAG = "show_hqv_float_view_time";

    public static final String SHOW_HQV_DISABLE_DOCK_TIME_TAG = "show_hqv_disable_dock_time";

    /**
     * Private tag routed to updateGameRecordShowState, which stores a boolean under
     * GAME_SHOW_GAME_RECORD_STATE.
     */
    private static final String SHOW_GAME_RECORD_SWITCH_TAG = "show_game_record_switch";

    public static final String GAME_HQV_MAIN_SWITCH = "game_hqv_main_switch";
    public static final String GAME_HQV_HQV_SWITCH_TIME_AFTER_SHOW_FLOAT_VIEW = "game_hqv_hqv_switch_time_after_show_float_view";

    public static final String GAME_HQV_SHOW_FLOAT_VIEW_TIME = "game_hqv_show_float_view_time";

    public static final String GAME_HQV_DISABLE_DOCK_TIME = "game_hqv_disable_dock_time";

    /**
     * Tag whose key and value attributes are parsed as the lower and upper bound handed to
     * HypnusTuner.updateMemClearThreshold.
     */
    public static final String MEM_CLEAR_THRESHOLD_TAG = "mem_clear_threshold";

    /**游戏滤镜支持的类型开关*/
    public static final String GAME_FILTER_TYPE_SWITCH = "game_filter_type_switch";

    /**
     * Tag of each game-filter package entry. Its optional label attribute is collected once for
     * each distinct non-empty label.
     */
    public static final String GAME_FILTER_SUPPORTED_GAME = "game_filter_supported_game";
    public static final String GAME_FILTER_SUPPORT_GAME = "game_filter_support_game";

    public static final String GAME_HQV_CONFIG_MAP = "game_hqv_config_map";
    public static final String GAME_FILTER_SWITCH = "game_filter_switch";

    /**
     * Tag pairing a package name with a website attribute. Pairs with both attributes present go
     * into invalidResourceMapValues.
     */
    public static final String INVALID_RESOURCE_TAG = "invalid_resource";

    /**
     * FRAME_INSERT_ENABLE_TAG and FRAME_INSERT_ENABLE_SWITCH_TAG hold the same string, as does
     * each frame insert tag/list pair below. Either constant therefore matches the same XML tag.
     */
    public static final String FRAME_INSERT_ENABLE_TAG = "frame_insert_enable";
    public static final String FRAME_INSERT_SUPPORTED_GAME_TAG = "frame_insert_supported_game";
    public static final String FRAME_INSERT_OPTIMISE_POWER_MODE_TAG = "frame_insert_optimise_power_mode_supported_game";
    public static final String FRAME_INSERT_INCREASE_FPS_MODE_TAG = "frame_insert_increase_fps_mode_supported_game";
    public static final String FRAME_INSERT_ENABLE_SWITCH_TAG = "frame_insert_enable";
    public static final String FRAME_INSERT_SUPPORTED_GAME_LISTS_TAG = "frame_insert_supported_game";
    public static final String FRAME_INSERT_OPTIMISE_POWER_MODE_LIST_TAG = "frame_insert_optimise_power_mode_supported_game";
    public static final String FRAME_INSERT_INCREASE_FPS_MODE_LIST_TAG = "frame_insert_increase_fps_mode_supported_game";
    /**
     * SHOW_OSYNC_ENABLE_TAG equals OSYNC_ENABLE_TAG, and OSYNC_SUPPORTED_GAME_TAG equals
     * OSYNC_SUPPORTED_GAME_LIST_TAG. refreshClearingList tests the second name of each pair.
     */
    public static final String SHOW_OSYNC_ENABLE_TAG = "show_osync_enable";
    public static final String OSYNC_SUPPORTED_GAME_TAG = "osync_supported_game";
    public static final String OSYNC_ENABLE_TAG = "show_osync_enable";
    public static final String OSYNC_SUPPORTED_GAME_LIST_TAG = "osync_supported_game";
    public static final String GAME_FILTER_SUPPORTED_GAME_LABEL = "game_filter_support_game_label";
    /**
     * The first tag lists filter types to drop for a named phone model. The second tag carries
     * per-model config name/value pairs, saved only when the model matches Build.MODEL.
     */
    public static final String GAME_FILTER_NOT_SUPPORTED_PHONE = "game_filter_not_supported_phone";
    public static final String GAME_FILTER_NOT_SUPPORTED_PHONE_GAME = "game_filter_not_supported_phone_game";
    public static final String TOUCH_RESPONSE_SUPPORTED_GAME = "touch_response_supported_game";
    public static final String TOUCH_RESPONSE_SUPPORT_GAME = "touch_response_support_game";
    public static final String BATTERY_SUPPORTED_GAME = "battery_supported_game";
    public static final String BATTERY_SUPPORT_GAME = "battery_support_game";
    /**
     * Tag of each package added to defaultHideListValues.
     */
    public static final String DEFAULT_HIDE_TAG = "default_hide";
    public static final String GAME_IS_SAFETY_STATUS = "game_filter_is_safety_status";

    /** 竞技模式 */
    public static final String SHOW_COMPETITION_MODE_STATE = "show_competition_mode_state";
    /**
     * Private tags of the competition mode settings. device_info is the child tag read inside both
     * the competition and the media control support device blocks.
     */
    private static final String COMPETITION_MODE_SWITCH_TAG = "competition_mode_switch";
    private static final String COMPETITION_MODE_SUPPORT_DEVICE_TAG = "competition_mode_support_device";
    private static final String COMPETITION_MODE_NOT_SUPPORTED_DEVICE_TAG = "competition_mode_not_supported_device";
    private static final String COMPETITION_MODE_CLEAR_WHITELIST_TAG = "competition_mode_clear_whitelist";
    private static final String DEVICE_INFO_TAG = "device_info";

    public static final String COMPETITION_SUPPORT_DEVICE_LIST = "competition_support_device_list";
    public static final String COMPETITION_NOT_SUPPORT_DEVICE_LIST = "competition_not_support_device_list";
    public static final String COMPETITION_CLEAR_APP_WHITELIST = "competition_clear_app_whitelist";

    /**
     * Block whose device_info children with a non-empty value fill mediaSupportDeviceSet.
     */
    private static final String MEDIA_CONTROL_SUPPORT_DEVICE_TAG = "media_control_support_device";
    public static final String MEDIA_SUPPORT_DEVICE_LIST = "media_support_device_list";

    /** gpu控制硬件支持 */
    private static final String SHOW_GPU_SETTINGS_ENABLE_TAG = "show_gpu_settings_enable";
    /**
     * Same string as the private tag above. The tag's value is parsed with Integer.parseInt and
     * saved as a boolean through SharedPreferencesHelper.
     */
    public static final String SHOW_GPU_SETTINGS_ENABLE = "show_gpu_settings_enable";
    public static final String GPU_VRS_SUPPORTED_GAME_TAG = "gpu_vrs_supported_game";
    public static final String GPU_VRS_SUPPORTED_GAME = "gpu_vrs_supported_game";

    /**
     * Key and fallback used by updateLowBatteryLevel. A value that does not parse stores 10.
     */
    public static final String LOW_BATTERY_LEVEL_KEY = "low_battery_level_key";
    public static final int DEFAULT_LOW_BATTERY_LEVEL = 10;

    public static final String GAME_COLOR_PLUS_CONFIG_MAP = "game_color_plus_config_map";

    public static final String INVALID_RESOURCE_MAP = "game_invalide_resource_map";

    public static final String DEFAULT_USAGE_POWER_RATIO_MAP = "default_usage_power_ratio";

    /**
     * A game_shock tag adds one package. A game_shock_ai tag wraps several game children. Each is
     * handled only when its FunctionHelper support check passes.
     */
    public static final String GAME_SHOCK_TAG = "game_shock";
    public static final String GAME_SHOCK_AI_TAG = "game_shock_ai";
    public static final String GAME_SHOCK_SUPPORT_ALL_MAP = "game_shock_support_all_map";

    public static final String GAME_HQV_SUPPORT_ALL_MAP = "game_hqv_support_all_map";

    /**
     * Tag of a default-open entry, with a name, an optional timeout and an optional
     * usage_power_ratio attribute.
     */
    public static final String DEFAULT_OPEN_TAG = "default_open";
    public static final String DEFAULT_PERFORMANCE_HIGH_RATIO_WEIGHT_TAG = "default_performance_high_ratio_weight";
    public static final String DEFAULT_PERFORMANCE_SAVE_POWER_RATIO_WEIGHT_TAG = "default_performance_save_power_ratio_weight";
    public static final String DEFAULT_USAGE_POWER_RATIO_TAG = "default_usage_power_ratio";
    /**
     * The _KEY constants equal the _TAG constants, so the two weight preferences end up stored
     * under the XML tag names.
     */
    public static final String DEFAULT_PERFORMANCE_HIGH_RATIO_WEIGHT_KEY = "default_performance_high_ratio_weight";
    public static final String DEFAULT_PERFORMANCE_SAVE_POWER_RATIO_WEIGHT_KEY = "default_performance_save_power_ratio_weight";

    /**
     * Private tags whose values are forwarded, together with a GAME_SHOW_CHANGE_* key, to
     * updateChangeVoiceShowState.
     */
    private static final String SHOW_CHANGE_VOICE_SWITCH_TAG = "show_change_voice_switch";
    private static final String SHOW_CHANGE_OPLUS_VOICE_SWITCH_TAG = "show_change_oplus_voice_switch";
    private static final String SHOW_CHANGE_OPLUS_VOICE_LOOP_BACK_SWITCH_TAG = "show_change_oplus_voice_loop_back_switch";
    public static final String GAME_RECORD_CARD_ID_TAG = "gameRecordCardId";
    /**
     * Blocks whose enabled config children become "name params" strings, which are handed to
     * MagicVoiceAuth at the end of a refresh.
     */
    private static final String MAGIC_VOICE_TYPE_SWITCH_WOMAN_TAG = "magic_voice_type_switch_woman";
    private static final String MAGIC_VOICE_TYPE_SWITCH_MAN_TAG = "magic_voice_type_switch_man";
    /**
     * Tag of each package added to magicVoiceSupportedGameList.
     */
    private static final String MAGIC_VOICE_SUPPORTED_GAME_TAG = "magic_voice_supported_game";
    /** 授权码*/
    private static final String MAGIC_VOICE_AUTH_CODE_TAG = "magic_voice_auth_code";

    /**
     * Names of the preferences files opened directly. The dock panel switch is written to the
     * first and the pip timeouts to the second.
     */
    public static final String GAMES_PREFERENCES_NAME = "com.oplus.games_preferences";
    public static final String SERVICES_PREFERENCES_NAME = "services_preferences";

    public static final Object dataLock = new Object();

    public static final Uri ROM_UPDATE_URI = Uri.parse("content://com.oplus.romupdate.provider.db/update_list");

    /** 默认打开的应用及其timeout */
    private static final HashMap<String, Integer> defaultOpenMapValues = new HashMap<>();

    /** 默认隐藏的应用名单 */
    private static final List<String> defaultHideListValues = new ArrayList<>();

    /** 副卡屏蔽的应用名单 */
    private static final List<String> viceCardExcludeValues = new ArrayList<>();

    /** 游戏shock设置 */
    private static final Map<String, String> calbeVexMapValues = new ConcurrentHashMap<>();

    /** 游戏HQV包名配置 */
    private static final Map<String, String> gameHqvPackageMapValues = new ConcurrentHashMap<>();

    /** 变声音色配置 */
    private static final List<String> magicVoiceWomanTypeSet = new ArrayList<String>();
    /**
     * Man voice types filled by parseMagicVoiceInfoMan. Like the woman list, they are cleared at
     * the start of each refresh and passed to MagicVoiceAuth in its finally block.
     */
    private static final List<String> magicVoiceManTypeSet = new ArrayList<String>();
    /**
     * Packages that support voice change. Filled from the XML, or from a string array resource
     * when the file is missing.
     */
    private static final List<String> magicVoiceSupportedGameList = new ArrayList<>();
    /**
     * Copy of magicVoiceSupportedGameList taken just before a refresh clears it. The finally block
     * copies it back when parsing threw.
     */
    private static final List<String> magicVoiceSupportedGameBackup = new ArrayList<>();
    /**
     * Game filter packages and labels. Labels are kept free of duplicates and empty strings.
     * Packages are added once per tag, so a package listed twice appears twice.
     */
    private static final List<String> gameFilterSupportedGameSet = new ArrayList<>();
    private static final List<String>  gameFilterSupportedGameLabelSet = new ArrayList<>();
    /**
     * Enabled filter type names. Before saving, updateGameFilterNotSupportPhone removes those
     * listed for the device model and joins the rest with commas.
     */
    private static final List<String> gameFilterTypeSet = new ArrayList<>();
    private static final List<String> batterySupportedGameSet = new ArrayList<>();
    private static final List<String> touchResponseSupportedGameSet = new ArrayList<>();
    private static final List<String> frameInsertSupportedGameSet = new ArrayList<>();
    private static final List<String> frameInsertOptimisePowerModeGameSet = new ArrayList<>();
    private static final List<String> frameInsertIncreaseFpsModeGameSet = new ArrayList<>();
    private static final List<String> osyncSupportedGameSetValues = new ArrayList<>();
    /**
     * Model name mapped to the filter types not supported on it. A second tag with the same model
     * name replaces the earlier list. The LinkedHashMap keeps insertion order.
     */
    private static final Map<String, List<String>> gameFilterNotSupportedPhoneMapValues = new LinkedHashMap<>();
    private static final Map<String, Map<String, String>> gameFilterNotSupportedPhoneGameMapValues = new LinkedHashMap<>();

    /**
     * Package mapped to the usage power ratio from default_open tags. Only ratios above zero are
     * present.
     */
    private static final HashMap<String, Double> defaultUsagePowerRatioMapValues = new HashMap<>();
    /** 游戏无效资源包名列表 */
    private static final Map<String, String> invalidResourceMapValues = new ConcurrentHashMap<>();

    /**
     * Package mapped to config-data key/value integers, filled by parserGameHqvList.
     */
    private static final ConcurrentHashMap<String, Map<String, Integer>> gameHqvConfigInfoMapValues = new ConcurrentHashMap<>();

    /**
     * Package mapped to the integer from a game_gcp config child. A child without a value takes
     * the block's default_value.
     */
    private static final ConcurrentHashMap<String, Integer> gameHqvPlusValueMapValues = new ConcurrentHashMap<>();

    /**
     * Competition mode device lists. Supported devices come from device_info children; unsupported
     * devices and the clear whitelist come from name attributes on single tags.
     */
    private static final List<String> competitionSupportDeviceSetValues = new ArrayList<>();
    private static final List<String> competitionNotSupportDeviceSetValues = new ArrayList<>();
    private static final List<String> competitionClearAppWhitelistSetValues = new ArrayList<>();

    private static final List<String> mediaSupportDeviceSet = new ArrayList<>();

    private static final List<String> gpuVrsSupportedGameSet = new ArrayList<>();

    /** 防止多线程并发导致的问题 */
    private static final Object instanceLock = new Object();

    /** 游戏引擎功能状态 */
    private static Map<String, String> gameEngineHash = null;

    /** 单例模式 */
    private static volatile AppListUpdateUtil instance = null;

    /**
     * Read once from DeviceUtil2 in the constructor. When true, every cold_boot_action_level value
     * is stored as COLD_BOOT_OVERRIDE_LEVEL instead of the parsed number.
     */
    private boolean useFixedColdBootLevel = false;

    /**
     * Application context from getInstance. refreshClearingList persists collections through it,
     * while the per-tag update methods receive the context passed to refreshClearingList.
     */
    private Context appContext;

    /**
     * Private so instances come only from getInstance. The flag is fixed for the singleton's
     * lifetime.
     */
    private AppListUpdateUtil(Context context) {
        this.appContext = context;
        useFixedColdBootLevel = DeviceUtil2.isFixedColdBootLevel();
    }

    /**
     * 获取单例模式
     *
     * @param context
     */
    public static AppListUpdateUtil getInstance(Context context) {
        // Double-checked locking. The unsynchronised read avoids the lock once the volatile field
        // is set. The second check inside the lock stops two racing first callers from each
        // building an instance. Calls after the first ignore their context argument.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // The application context is kept rather than the caller's context, so a
                    // short-lived Activity passed here is not held by the singleton.
                    instance = new AppListUpdateUtil(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Builds an explicit launch intent for a package. It first asks PackageManager for ACTION_MAIN
     * activities with CATEGORY_INFO in that package, and if none match, retries with
     * CATEGORY_LAUNCHER. flag is passed to both queries. Returns null when both come back empty or
     * null; otherwise returns a copy aimed at the first resolved activity.
     */
    public static Intent launchApp(Context context, String pkgNmae, int flag) {
        PackageManager packageManager = context.getPackageManager();
        Intent queryIntent;
        queryIntent = new Intent(Intent.ACTION_MAIN);
        queryIntent.addCategory(Intent.CATEGORY_INFO);
        queryIntent.setPackage(pkgNmae);
        List<ResolveInfo> list = packageManager.queryIntentActivities(queryIntent, flag);

        if (list == null || list.size() <= 0) {
            // The INFO category is removed rather than kept alongside LAUNCHER, because an intent
            // matches only filters that declare all of its categories.
            queryIntent.removeCategory(Intent.CATEGORY_INFO);
            queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            queryIntent.setPackage(pkgNmae);
            list = packageManager.queryIntentActivities(queryIntent, flag);
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        // The copy keeps the action, the category of whichever query matched and the package, then
        // gets an explicit class name.
        Intent intent = new Intent(queryIntent);
        // setFlags replaces any existing flags. NEW_TASK allows the intent to be started from a
        // non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name);
        return intent;
    }

    /*
    判断应用是否存在可启动的Activity
    */
    public static boolean isHottestApk(Context context, String pkgName) {
        // True when launchApp, including disabled components, finds a launch activity and the
        // explicit intent it returns resolves again under the same flag. False when launchApp
        // returns null.
        PackageManager packageManager = context.getPackageManager();
        Intent queryIntent;
        queryIntent = launchApp(context, pkgName, PackageManager.MATCH_DISABLED_COMPONENTS);
        if (queryIntent != null) {
            List<ResolveInfo> list = packageManager.queryIntentActivities(queryIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
            return list != null && list.size() > 0;
        }
        return false;
    }

    /**
     * The getters return the live static collections, not copies. Callers see refreshClearingList
     * clear and refill them, and any change a caller makes alters the state this class persists.
     */
    public static List<String> getDefaultHideList() {
        return defaultHideListValues;
    }

    public static HashMap<String, Integer> getDefaultOpenMap() {
        return defaultOpenMapValues;
    }

    /**
     * Values are the toString text of a label/description/support-ai map built by updateCalbeVex
     * or updateCalbeVexAi, not the map itself.
     */
    public static Map<String, String> getCalbeVexMap() {
        return calbeVexMapValues;
    }

    public static Map<String, String> getInvalidResourceMap() {
        return invalidResourceMapValues;
    }

    public static Map<String, String> getGameHqvPackageMap() {
        return gameHqvPackageMapValues;
    }

    /** 支持变声的游戏名单*/
    public static List<String> getMagicVoiceSupportedGameList() {
        return magicVoiceSupportedGameList;
    }

    public static HashMap<String, Double> getDefaultUsagePowerRatioMap(){
        return defaultUsagePowerRatioMapValues;
    }

    public static List<String> getCompetitionNotSupportDeviceSet() { return competitionNotSupportDeviceSetValues;}

    public static List<String> getCompetitionSupportDeviceSet() { return competitionSupportDeviceSetValues;}

    /**
     * Null until setGameEngineHash is first called.
     */
    public static Map<String, String> getGameEngineHash() {
        return gameEngineHash;
    }

    /**
     * 设置引擎功能状态
     *
     * @param map 引擎每个模块的信息
     */
    public static void setGameEngineHash(Map<String, String> map) {
        // Stores the reference as given, so later changes to the caller's map show up in
        // isFeatureEnable. Passing null makes every feature check false.
        gameEngineHash = map;
    }

    /**
     * 判断引擎信息是否合理
     *
     * @return 是否合理
     */
    public static boolean isValidGameEngineHash() {
        // A null map and an empty map both count as invalid.
        final boolean isValid = gameEngineHash != null && !gameEngineHash.isEmpty();
        LogUtil2.debug(TAG, "isValidGameEngineHash isValid = " + isValid);
        return isValid;
    }

    /**
     * 功能打开 或者 功能存在状态
     *
     * @param feature
     * @return
     */
    public static boolean isFeatureEnable(String feature) {
        // Only the value "enabled", in any letter case, counts. A null map, a missing feature or
        // any other value gives false.
        return gameEngineHash != null
                && "enabled".equalsIgnoreCase(gameEngineHash.get(feature));
    }

    /**
     * load default applist if whitelistfile is not valid
     */
    private void loadCachedData() {
        // 本地资源中支持变声的游戏列表
        String[] packageName = appContext.getResources().getStringArray(2130903077);
        // Adds the resource's packages to whatever the list already holds. refreshClearingList has
        // emptied the list before it calls this.
        if(packageName != null){
            magicVoiceSupportedGameList.addAll(Arrays.asList(packageName));
        }
    }


    /**
     * Rebuilds the static collections from files/sys_gamespace_applist_whitelist_local.xml under
     * the given context's files directory. It empties them, parses the file tag by tag, then
     * persists the results in a finally block. The finally block runs when parsing ends normally,
     * after a checked exception (which also loads cached data) or after a RuntimeException, which
     * is rethrown. When the file is absent, only the resource list of voice-change games is loaded
     * and saved.
     */
    public void refreshClearingList(Context context) {
        // The size checks only skip clear() on collections that are already empty; the result is
        // the same either way. gameEngineHash is not touched by a refresh.
        if (defaultOpenMapValues.size() != 0) {
            defaultOpenMapValues.clear();
        }

        if (defaultUsagePowerRatioMapValues.size() != 0) {
            defaultUsagePowerRatioMapValues.clear();
        }
        if (defaultHideListValues.size() != 0) {
            defaultHideListValues.clear();
        }
        if (viceCardExcludeValues.size() != 0) {
            viceCardExcludeValues.clear();
        }
        if (calbeVexMapValues.size() != 0) {
            calbeVexMapValues.clear();
        }

        if (magicVoiceWomanTypeSet.size() != 0) {
            magicVoiceWomanTypeSet.clear();
        }
        if (magicVoiceManTypeSet.size() != 0) {
            magicVoiceManTypeSet.clear();
        }

        // The voice-change list is copied to a backup before clearing, so the finally block can
        // put it back if parsing throws. When the list is already empty, the backup from an
        // earlier refresh stays as it is.
        if (magicVoiceSupportedGameList.size() != 0) {
            if (magicVoiceSupportedGameBackup.size() != 0) {
                magicVoiceSupportedGameBackup.clear();
            }
            LogUtil2.debug(TAG, "sAppListSupportMagicVoiceSet backup!");
            magicVoiceSupportedGameBackup.addAll(magicVoiceSupportedGameList);
            magicVoiceSupportedGameList.clear();
        }

        if (gameFilterSupportedGameSet.size() != 0) {
            gameFilterSupportedGameSet.clear();
        }

        if (gameFilterSupportedGameLabelSet.size() != 0) {
            gameFilterSupportedGameLabelSet.clear();
        }

        if (gameFilterNotSupportedPhoneMapValues.size() != 0) {
            gameFilterNotSupportedPhoneMapValues.clear();
        }

        if (gameFilterNotSupportedPhoneGameMapValues.size() != 0) {
            gameFilterNotSupportedPhoneGameMapValues.clear();
        }

        if (gameFilterTypeSet.size() != 0) {
            gameFilterTypeSet.clear();
        }

        if (batterySupportedGameSet.size() != 0) {
            batterySupportedGameSet.clear();
        }

        if (touchResponseSupportedGameSet.size() != 0) {
            touchResponseSupportedGameSet.clear();
        }

        if (gameHqvPackageMapValues.size() != 0) {
            gameHqvPackageMapValues.clear();
        }

        if (gameHqvConfigInfoMapValues.size() != 0) {
            gameHqvConfigInfoMapValues.clear();
        }

        if (invalidResourceMapValues.size() != 0) {
            invalidResourceMapValues.clear();
        }

        if (frameInsertSupportedGameSet.size() != 0) {
            frameInsertSupportedGameSet.clear();
        }

        if (frameInsertOptimisePowerModeGameSet.size() != 0) {
            frameInsertOptimisePowerModeGameSet.clear();
        }

        if (frameInsertIncreaseFpsModeGameSet.size() != 0) {
            frameInsertIncreaseFpsModeGameSet.clear();
        }

        if (osyncSupportedGameSetValues.size() != 0) {
            osyncSupportedGameSetValues.clear();
        }

        if (competitionSupportDeviceSetValues.size() != 0) {
            competitionSupportDeviceSetValues.clear();
        }

        if (competitionNotSupportDeviceSetValues.size() != 0) {
            competitionNotSupportDeviceSetValues.clear();
        }
        if (competitionClearAppWhitelistSetValues.size() != 0) {
            competitionClearAppWhitelistSetValues.clear();
        }

        if (mediaSupportDeviceSet.size() != 0) {
            mediaSupportDeviceSet.clear();
        }

        if (gpuVrsSupportedGameSet.size() != 0) {
            gpuVrsSupportedGameSet.clear();
        }

        FileInputStream stateFile = null;
        boolean isExceptionHappened = false;

        // Pip timeouts are gathered here and written in one commit from the finally block, and
        // only if at least one entry was read.
        HashMap<String, Integer> pipTimeoutMap = new HashMap<>();

        final String filePath = context.getFilesDir().getAbsolutePath();

        // Fixed file name inside the app's private files directory of the given context.
        File file = new File(filePath + "/sys_gamespace_applist_whitelist_local.xml");

        if (file.exists()) {
            try {
                stateFile = new FileInputStream(file);
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the pull parser detect the encoding from the document
                // itself.
                parser.setInput(stateFile, null);

                int eventType;
                // Every START_TAG at any depth reaches the dispatch below, except children already
                // consumed by a block parser, which reads up to its block's end tag before
                // returning. An unknown tag is ignored, but its children are still visited.
                while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    switch (eventType){
                        case XmlPullParser.START_TAG:
                            String tagName = parser.getName();
                            // A default_open tag feeds two maps from its name. Its timeout falls
                            // back to DEFAULT_COLD_TIMEOUT when absent or not a number
                            // (timeout="abc" stores 15100). Its usage power ratio is handled
                            // separately below.
                            if (DEFAULT_OPEN_TAG.equals(tagName))
                            {
                                String pkg = parser.getAttributeValue(null, "name");
                                String time = parser.getAttributeValue(null, "timeout");
                                if (!TextUtils.isEmpty(pkg)) {
                                    int timeout = 0;
                                    try {
                                        timeout = TextUtils.isEmpty(time)  ? DEFAULT_COLD_TIMEOUT : Integer.parseInt(time);
                                    } catch (NumberFormatException e) {
                                        LogUtil2.warn(TAG, "failed parsing timeout " + e);
                                        timeout = DEFAULT_COLD_TIMEOUT;
                                    }
                                    LogUtil2.debug(TAG, "sAppListDefaultOpenMap.add pkg= " + pkg + " timeout= " + timeout);
                                    defaultOpenMapValues.put(pkg, timeout);
                                }

                                //解析游戏场景的默认power挡位
                                String pkgName = parser.getAttributeValue(null, "name");
                                String usagePowerRatio = parser.getAttributeValue(null, USAGE_POWER_RATIO_TAG);

                                // The ratio is skipped when absent, not a number or not above
                                // zero. For example, usage_power_ratio="0" or "x" leaves the
                                // package out, while "4.5" stores 4.5.
                                if(pkgName != null && usagePowerRatio != null){
                                    double powerRatio = 0.0;
                                    try {
                                        powerRatio = Double.parseDouble(usagePowerRatio);
                                        LogUtil2.debug(TAG, "sAppListDefaultOpenMap.add pkg= " + pkgName + " ratio= " + powerRatio);
                                    } catch (NumberFormatException e) {
                                        LogUtil2.warn(TAG, "failed parsing usage power ratio " + e);
                                        powerRatio = 0.0;
                                    }
                                    if(powerRatio > 0){
                                        defaultUsagePowerRatioMapValues.put(pkgName,powerRatio);
                                    }
                                }

                            } else if (DEFAULT_COLD_TIMEOUT_TAG.equals(tagName)) {
                                // The four timeout and level tags share updateHypnusTimeoutLevel,
                                // which picks the fallback number from the tag name.
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateHypnusTimeoutLevel(context, DEFAULT_COLD_TIMEOUT_TAG, value);
                                }
                            } else if (DEFAULT_HIDE_TAG.equals(tagName)) {
                                String pkg = parser.getAttributeValue(null, "name");
                                if (pkg != null) {
                                    LogUtil2.debug(TAG, " sAppListDefaultHideSet.add pkg= " + pkg);
                                    defaultHideListValues.add(pkg);
                                }
                            } else if (DEFAULT_HOT_TIMEOUT_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateHypnusTimeoutLevel(context, DEFAULT_HOT_TIMEOUT_TAG, value);
                                }
                            } else if (COLD_BOOT_ACTION_LEVEL_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateHypnusTimeoutLevel(context, COLD_BOOT_ACTION_LEVEL_TAG, value);
                                }
                            } else if (HOT_BOOT_ACTION_LEVEL_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateHypnusTimeoutLevel(context, HOT_BOOT_ACTION_LEVEL_TAG, value);
                                }
                            } else if (DEFAULT_PERFORMANCE_HIGH_RATIO_WEIGHT_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateDefaultHighPerformanceRatioWeight(context, value);
                                }
                            } else if (DEFAULT_PERFORMANCE_SAVE_POWER_RATIO_WEIGHT_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateDefaultSavePowerPerformanceRatioWeight(context, value);
                                }
                            } else if (DEFAULT_USAGE_POWER_RATIO_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateDefaultUsagePowerRatio(context, value);
                                }
                            } else if (PIP_DISAPPEAR_TIMEOUT_TAG.equals(tagName)) {
                                // A package named twice overwrites its earlier entry in
                                // pipTimeoutMap, so the last tag wins.
                                String pkg = parser.getAttributeValue(null, "name");
                                String time = parser.getAttributeValue(null, "value");
                                if (pkg != null && time != null) {
                                    int timeout = 0;
                                    try {
                                        timeout = Integer.parseInt(time);
                                    } catch (NumberFormatException e) {
                                        LogUtil2.warn(TAG, "failed parsing pip value " + e);
                                        timeout = DEFAULT_PIP_DISAPPEAR_TIMEOUT;
                                    }
                                    pipTimeoutMap.put(pkg, timeout);
                                }
                            } else if (GAME_SHOCK_TAG.equals(tagName) && FunctionHelper.isSupportCalbeVex(appContext)) {
                                // When the support check fails, no later branch equals this tag
                                // name, so the tag is ignored.
                                updateCalbeVex(parser);
                            } else if (GAME_SHOCK_AI_TAG.equals(tagName) && FunctionHelper.isSupportCalbeVexAi(appContext)) {
                                // Reads the whole game_shock_ai block. A package already added by
                                // an earlier game_shock tag keeps its earlier entry.
                                updateCalbeVexAi(parser);
                            } else if (MEM_CLEAR_THRESHOLD_TAG.equals(tagName)) {
                                // key is the lower bound and value the upper bound. Both parses
                                // share one try, so a failure leaves the not-yet-parsed bound at
                                // -1. For example, key="300" value="x" passes (300, -1), and
                                // key="x" value="500" passes (-1, -1). HypnusTuner is still called
                                // in both cases.
                                String min = parser.getAttributeValue(null, KEY);
                                String max = parser.getAttributeValue(null, "value");
                                if (min != null && max != null) {
                                    int minValue = -1;
                                    int maxValue = -1;
                                    try {
                                        minValue = Integer.parseInt(min);
                                        maxValue = Integer.parseInt(max);
                                    } catch (NumberFormatException e) {
                                        LogUtil2.error(TAG, "Exception:" + e);
                                        LogUtil2.warn(TAG, "failed parsing threshold value " + e);
                                    }
                                    HypnusTuner.INSTANCE.updateMemClearThreshold(context, minValue, maxValue);
                                }
                            } else if (GAME_AVAIL_TIME_SWITCH_TAG.equals(tagName)) {
                                String gameTimeSwitch = parser.getAttributeValue(null, "value");
                                if (gameTimeSwitch != null) {
                                    updateGameAvailTimeSwitch(context, gameTimeSwitch);
                                }
                            } else if (LOW_BATTERY_LEVEL_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateLowBatteryLevel(context, value);
                                }
                            } else if (IS_SHOW_PERFMODE_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateIsShowPerfmode(context, value);
                                }
                            } else if (IS_DATA_NETWORK_PROTOCOL_ON_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateIsDataNetworkProtocolRus(context, value);
                                }
                            } else if (IS_DISABLE_SECONDARY_CARD_ON_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateIsDisableSecondaryCardRus(context, value);
                                }
                            } else if (ENABLE_VICE_CARD_TIME.equals(tagName)) {
                                String viceCardTimeValue = parser.getAttributeValue(null, "value");
                                if (viceCardTimeValue != null) {
                                    updateViceCardTime(context, viceCardTimeValue);
                                }
                            } else if (VICE_CARD_EXCLUDE_TAG.equals(tagName)) {
                                String pkg = parser.getAttributeValue(null, "name");
                                if (pkg != null) {
                                    LogUtil2.debug(TAG, " sAppListViceCardExcludeSet.add pkg= " + pkg);
                                    viceCardExcludeValues.add(pkg);
                                }
                            } else if (MEDIA_CONTROL_SUPPORT_DEVICE_TAG.equals(tagName)) {
                                parserMediaSupportDeviceInfo(parser);
                            } else if (COMPETITION_MODE_SWITCH_TAG.equals(tagName)) {
                                // Unlike most branches, a missing value is passed through as null.
                                // The update method then logs an error and stores nothing.
                                updateCompetitionShowState(context, SHOW_COMPETITION_MODE_STATE, parser.getAttributeValue(null, "value"));
                            } else if (COMPETITION_MODE_SUPPORT_DEVICE_TAG.equals(tagName)) {
                                parserCompetitionSupportDeviceInfo(parser);
                            } else if (COMPETITION_MODE_NOT_SUPPORTED_DEVICE_TAG.equals(tagName)) {
                                parserCompetitionNotSupportDeviceInfo(parser);
                            } else if (COMPETITION_MODE_CLEAR_WHITELIST_TAG.equals(tagName)) {
                                parserGasCompetitionClearAppWhitelist(parser);
                            } else if (GAME_DOCK_PANEL_FORBIDDEN_TAG.equals(tagName)) {
                                String gameFloatWindowEnable = parser.getAttributeValue(null, "value");
                                if (gameFloatWindowEnable != null) {
                                    updateGameDockPanelForbidden(context, gameFloatWindowEnable);
                                }
                            } else if (WIFI_ACCEL_SWITCH_TAG.equals(tagName)) {
                                String gasWifiAccelSwitch = parser.getAttributeValue(null, "value");
                                if (gasWifiAccelSwitch != null) {
                                    updateGasWifiAccelSwitch(context, gasWifiAccelSwitch);
                                }
                            } else if (INTERACT_WITH_FREE_FORM_TAG.equals(tagName)) {
                                String value = parser.getAttributeValue(null, "value");
                                if (value != null) {
                                    updateInteractWithFreeForm(context, value);
                                }
                            } else if (SHOW_CHANGE_VOICE_SWITCH_TAG.equals(tagName)) {
                                // The three voice switches share one method and differ only in the
                                // preference key; a null value is logged and nothing is stored.
                                updateChangeVoiceShowState(context, GAME_SHOW_CHANGE_VOICE_STATE, parser.getAttributeValue(null, "value"));
                            } else if (SHOW_CHANGE_OPLUS_VOICE_SWITCH_TAG.equals(tagName)) {
                                updateChangeVoiceShowState(context, GAME_SHOW_CHANGE_OPLUS_VOICE_STATE, parser.getAttributeValue(null, "value"));
                            } else if (SHOW_CHANGE_OPLUS_VOICE_LOOP_BACK_SWITCH_TAG.equals(tagName)) {
                                updateChangeVoiceShowState(context, GAME_SHOW_CHANGE_OPLUS_VOICE_LOOP_BACK_STATE, parser.getAttributeValue(null, "value"));
                            } else if (MAGIC_VOICE_SUPPORTED_GAME_TAG.equals(tagName)) {
                                parserMagicVoiceSupportedGameList(parser);
                            } else if (MAGIC_VOICE_TYPE_SWITCH_WOMAN_TAG.equals(tagName)) {
                                parseMagicVoiceInfoWoman(parser);
                            } else if (MAGIC_VOICE_TYPE_SWITCH_MAN_TAG.equals(tagName)) {
                                parseMagicVoiceInfoMan(parser);
                            } else if (MAGIC_VOICE_AUTH_CODE_TAG.equals(tagName)) {
                                parseMagicVoiceAuthCode(parser);
                            } else if (SHOW_GAME_HQV_SWITCH_TAG.equals(tagName)) {
                                // The four HQV branches pass the raw attribute, null included.
                                // Each update method checks for null and empty before parsing.
                                updateGameHqvShowState(context, parser.getAttributeValue(null, "value"));
                            } else if (HQV_SWITCH_TIME_AFTER_SHOW_FLOAT_VIEW_TAG.equals(tagName)) {
                                updateGameHqvSwitchTimeAfterShowFlowtView(context, parser.getAttributeValue(null, "value"));
                            } else if (SHOW_HQV_FLOAT_VIEW_TIME_TAG.equals(tagName)) {
                                updateGameHqvShowFloatViewTime(context, parser.getAttributeValue(null, "value"));
                            } else if (SHOW_HQV_DISABLE_DOCK_TIME_TAG.equals(tagName)) {
                                updateGameHqvDisableDockTime(context, parser.getAttributeValue(null, "value"));
                            } else if (GAME_GCP_TAG.equals(tagName) && FunctionHelper.isSupportGameColorPlusV2(context)) {
                                parserGameHqvPlusList(parser);
                            } else if (SHOW_GAME_RECORD_SWITCH_TAG.equals(tagName)) {
                                updateGameRecordShowState(context, parser.getAttributeValue(null, "value"));
                            } else if (GAME_RECORD_CARD_ID_TAG.equals(tagName)) {
                                // Non-null card ids are logged and stored as text, without
                                // parsing.
                                String cardId = parser.getAttributeValue(null, "value");
                                if (cardId != null) {
                                    LogUtil2.debug(TAG, " gameRecordCardId = " + cardId);
                                    updateRecordCardId(context, cardId);
                                }
                            } else if (INVALID_RESOURCE_TAG.equals(tagName)) {
                                // Logged before the null check, so tags missing either attribute
                                // still appear in the log but are not stored.
                                String pkg = parser.getAttributeValue(null, "name");
                                String website = parser.getAttributeValue(null, "website");
                                LogUtil2.warn(TAG, "Invalid resource: pkg = " + pkg + ", website = " + website);
                                if (pkg != null && website != null) {
                                    invalidResourceMapValues.put(pkg, website);
                                }
                            } else if (GAME_FILTER_SWITCH.equals(tagName)) {
                                String gasFilterSwitch = parser.getAttributeValue(null, "value");
                                // Only the number 1 stores true. A missing or non-numeric value
                                // makes parseInt throw NumberFormatException, which the
                                // RuntimeException catch below logs and rethrows after the finally
                                // block runs.
                                SharedPreferencesHelper.setGameFilterSwitch(appContext, Integer.parseInt(gasFilterSwitch) == 1);
                                LogUtil2.debug(TAG, "tag = " + GAME_FILTER_SWITCH + " value = " + gasFilterSwitch);
                            } else if (GAME_FILTER_SUPPORTED_GAME.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    // The name is stored even when the label is absent. The label
                                    // is added only when it is non-empty and not already
                                    // collected, so two games sharing a label yield one entry.
                                    gameFilterSupportedGameSet.add(parser.getAttributeValue(null, "name"));
                                    String lable = parser.getAttributeValue(null, "label");
                                    if (!TextUtils.isEmpty(lable) && !gameFilterSupportedGameLabelSet.contains(lable)) {
                                        gameFilterSupportedGameLabelSet.add(lable);
                                    }
                                }
                            } else if (GAME_FILTER_NOT_SUPPORTED_PHONE.equals(tagName)) {
                                parserGameFilterNotSupportPhone(parser);
                            } else if (GAME_FILTER_NOT_SUPPORTED_PHONE_GAME.equals(tagName)) {
                                parserGameFilterNotSupportPhoneGameFilterTypeLevel(parser);
                            } else if (GAME_FILTER_TYPE_SWITCH.equals(tagName)) {
                                parserGameFilterInfo(parser);
                            } else if (BATTERY_SUPPORTED_GAME.equals(tagName)) {
                                // The battery, touch response and frame insert list branches each
                                // add the name attribute when present, with no duplicate check.
                                if (parser.getAttributeValue(null, "name") != null) {
                                    batterySupportedGameSet.add(parser.getAttributeValue(null, "name"));
                                }
                            } else if (TOUCH_RESPONSE_SUPPORTED_GAME.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    touchResponseSupportedGameSet.add(parser.getAttributeValue(null, "name"));
                                }
                            } else if (FRAME_INSERT_ENABLE_SWITCH_TAG.equals(tagName)) {
                                String frameInsertEnable = parser.getAttributeValue(null, "value");
                                // As with the game filter switch, only 1 stores true, and a
                                // missing or non-numeric value ends parsing through the
                                // RuntimeException path.
                                SharedPreferencesHelper.setFrameInsertEnable(appContext, Integer.parseInt(frameInsertEnable) == 1);
                                LogUtil2.debug(TAG, "tag = " + FRAME_INSERT_ENABLE_SWITCH_TAG + " value = " + frameInsertEnable);
                            }else if (FRAME_INSERT_SUPPORTED_GAME_LISTS_TAG.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    frameInsertSupportedGameSet.add(parser.getAttributeValue(null, "name"));
                                }
                            }else if (FRAME_INSERT_OPTIMISE_POWER_MODE_TAG.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    frameInsertOptimisePowerModeGameSet.add(parser.getAttributeValue(null, "name"));
                                }
                            }else if (FRAME_INSERT_INCREASE_FPS_MODE_TAG.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    frameInsertIncreaseFpsModeGameSet.add(parser.getAttributeValue(null, "name"));
                                }
                            } else if (OSYNC_ENABLE_TAG.equals(tagName)) {
                                String osyncEnableTag = parser.getAttributeValue(null, "value");
                                // Same rule as the other switch tags: 1 stores true, and any other
                                // number stores false.
                                SharedPreferencesHelper.setShowOsyncEnable(appContext, Integer.parseInt(osyncEnableTag) == 1);
                                LogUtil2.debug(TAG, "tag = " + OSYNC_ENABLE_TAG + " value = " + osyncEnableTag);
                            }else if (OSYNC_SUPPORTED_GAME_LIST_TAG.equals(tagName)) {
                                if (parser.getAttributeValue(null, "name") != null) {
                                    osyncSupportedGameSetValues.add(parser.getAttributeValue(null, "name"));
                                }
                            } else if (SHOW_GPU_SETTINGS_ENABLE_TAG.equals(tagName)) {
                                String showGpuSettingsEnable = parser.getAttributeValue(null, "value");
                                // Parsed the same way as the switch tags above: only 1 enables the
                                // setting.
                                SharedPreferencesHelper.setShowGpuSettingsEnable(appContext, Integer.parseInt(showGpuSettingsEnable) == 1);
                                LogUtil2.debug(TAG, "tag = " + SHOW_GPU_SETTINGS_ENABLE_TAG + " value = " + showGpuSettingsEnable);
                            } else if (GPU_VRS_SUPPORTED_GAME_TAG.equals(tagName) && parser.getAttributeValue(null, "name") != null) {
                                // The name check is part of the branch condition, so a GPU VRS tag
                                // without a name matches no branch and is skipped.
                                gpuVrsSupportedGameSet.add(parser.getAttributeValue(null, "name"));
                            }
                            // Text, end tags and other event types need no action; the loop simply
                            // advances.
                            break;
                        default:
                            break;
                    }
                }
            } catch (RuntimeException e) {
                // The flag is set before rethrowing, so the finally block restores the
                // voice-change backup. The finally block also persists the partly filled
                // collections before the exception reaches the caller.
                isExceptionHappened = true;
                LogUtil2.exception(TAG, "failed parsing whitelist xml ", e);
                throw e;
            } catch (Exception e) {
                // Checked failures such as XmlPullParserException or IOException are not rethrown.
                // The cached resource list is loaded, and the finally block persists whatever had
                // been collected.
                LogUtil2.exception(TAG, "failed parsing ", e);
                loadCachedData();
                isExceptionHappened = true;
            } finally {
                // Runs on success and on both failure paths, so the stored preferences always
                // reflect the collections after this refresh.
                if(pipTimeoutMap.size() > 0) {
                    updatePIPDisappearTimeout(appContext, pipTimeoutMap);
                }
                // AppLoader reads defaultHideListValues itself (getDefaultHideList), the same list.
                SharedPreferencesHelper.setCalbeVexSupportMap(appContext, calbeVexMapValues);
                // The HQV package map written here includes the packages added by game_gcp blocks
                // during this refresh.
                SharedPreferencesHelper.setGameHqvSupportMap(appContext, gameHqvPackageMapValues);
                // On failure, the voice-change list is rebuilt from the backup taken before
                // clearing, and the backup is emptied afterwards.
                if (isExceptionHappened) {
                    if (magicVoiceSupportedGameList.size() != 0) {
                        magicVoiceSupportedGameList.clear();
                    }
                    magicVoiceSupportedGameList.addAll(magicVoiceSupportedGameBackup);
                    magicVoiceSupportedGameBackup.clear();
                }
                // Voice types reach MagicVoiceAuth after every refresh. A refresh that fails
                // before reaching the voice blocks therefore hands over empty lists, because the
                // lists were cleared at the start.
                MagicVoiceAuth magicVoiceAuth = MagicVoiceAuth.INSTANCE;
                magicVoiceAuth.setManVoiceTypes(magicVoiceManTypeSet);
                magicVoiceAuth.setWomanVoiceTypes(magicVoiceWomanTypeSet);
                magicVoiceAuth.applyManVoiceTypes(magicVoiceManTypeSet);
                SharedPreferencesHelper.setSupportMagicVoiceGameList(appContext, magicVoiceSupportedGameList);
                SharedPreferencesHelper.setInvalidResourceAppList(appContext, invalidResourceMapValues);
                SharedPreferencesHelper.setGameSupportGameFilter(appContext, gameFilterSupportedGameSet);
                SharedPreferencesHelper.setGameSupportGameFilterLabel(appContext, gameFilterSupportedGameLabelSet);
                SharedPreferencesHelper.setGameSupportBatteryBoost(appContext, batterySupportedGameSet);
                SharedPreferencesHelper.setGameSupportTouchResponse(appContext, touchResponseSupportedGameSet);
                SharedPreferencesHelper.setGameSupportFrameInsert(appContext, frameInsertSupportedGameSet);
                SharedPreferencesHelper.setGameSupportFrameInsertOptimise(appContext, frameInsertOptimisePowerModeGameSet);
                SharedPreferencesHelper.setGameSupportFrameInsertIncrease(appContext, frameInsertIncreaseFpsModeGameSet);
                SharedPreferencesHelper.setGameSupportOsync(appContext, osyncSupportedGameSetValues);
                SharedPreferencesHelper.setCompetitionSupportDeviceList(appContext, competitionSupportDeviceSetValues);
                SharedPreferencesHelper.setCompetitionNotSupportDeviceList(appContext, competitionNotSupportDeviceSetValues);
                SharedPreferencesHelper.setCompetitionClearAppWhitelist(appContext, competitionClearAppWhitelistSetValues);
                SharedPreferencesHelper.setMediaSupportDeviceList(appContext, mediaSupportDeviceSet);
                SharedPreferencesHelper.setGpuVrsSupportGameList(appContext, gpuVrsSupportedGameSet);
                // Runs after parsing because it needs the model map filled during the refresh. It
                // trims gameFilterTypeSet in place before saving the joined string.
                updateGameFilterNotSupportPhone();
                // The stream is closed last. A close failure is only logged and does not replace
                // an exception already propagating.
                if (stateFile != null) {
                    try {
                        stateFile.close();
                    } catch (IOException e) {
                        LogUtil2.warn(TAG, "Failed to close state FileInputStream " + e);
                    }
                }
            }
        } else {
            // Without the file, nothing else is rebuilt. The collections cleared above stay empty,
            // and only the voice-change list is refilled and saved.
            LogUtil2.error(TAG, "Lkal white list file is not exists!!!!");
            // 白名单文件不存在时加载本地列表
            loadCachedData();
            SharedPreferencesHelper.setSupportMagicVoiceGameList(appContext, magicVoiceSupportedGameList);
        }
    }

    /**
     * 解析变声授权码
     */
    private void parseMagicVoiceAuthCode(XmlPullParser parser) {
        // The auth code is read from the name attribute, not from value, and is handed straight to
        // MagicVoiceAuth.
        final String authCode = parser.getAttributeValue(null, "name");
        if (authCode != null) {
            LogUtil2.debug(TAG, " parseMagicVoiceAuthCode authCode = " + authCode);
            MagicVoiceAuth.INSTANCE.setAuthCode(authCode);
        }
    }

    //解析支持变声的游戏包名
    private void parserMagicVoiceSupportedGameList(XmlPullParser parser) throws XmlPullParserException, IOException {
        final String pkg = parser.getAttributeValue(null, "name");

        if (pkg != null) {
            LogUtil2.debug(TAG, " sAppListSupportMagicVoiceSet add pkg = " + pkg);
            magicVoiceSupportedGameList.add(pkg);
        }
    }

    //女声音色配置
    private void parseMagicVoiceInfoWoman(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Reads events until the END_TAG at this block's own depth, so its children are not seen
        // again by the loop in refreshClearingList. END_TAG and TEXT events are skipped, leaving
        // only start tags. An entry needs a non-empty name and a value of exactly "1". It is
        // stored as name, a space and params: name="a" params="3" gives "a 3", and a missing
        // params gives "a null".
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (CONFIG_TAG.equals(tagName)) {
                String configName = parser.getAttributeValue(null, "name");
                String configParams = parser.getAttributeValue(null, "params");
                String configValue = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(configName) && "1".equals(configValue)) {
                    magicVoiceWomanTypeSet.add(configName + " " + configParams);
                    LogUtil2.debug(TAG, "parseMagicVoiceInfoWoman configName:" + configName);
                }
            }
        }
        LogUtil2.debug(TAG, "parseMagicVoiceInfoWoman sMagicVoiceTypeWomanSet:" + magicVoiceWomanTypeSet);
    }

    //男声音色配置
    private void parseMagicVoiceInfoMan(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Same traversal and rules as the woman variant, filling magicVoiceManTypeSet. A value
        // other than "1", such as "0" or "true", leaves the entry out.
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (CONFIG_TAG.equals(tagName)) {
                String configName = parser.getAttributeValue(null, "name");
                String configParams = parser.getAttributeValue(null, "params");
                String configValue = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(configName) && "1".equals(configValue)) {
                    magicVoiceManTypeSet.add(configName + " " + configParams);
                    LogUtil2.debug(TAG, "parseMagicVoiceInfoMan configName:" + configName);
                }
            }
        }
        LogUtil2.debug(TAG, "parseMagicVoiceInfoMan sMagicVoiceTypeManSet:" + magicVoiceManTypeSet);
    }

    /**
     * Reads the block's device_info children up to its end tag and keeps each non-empty value
     * attribute. Repeated values are added again.
     */
    private void parserCompetitionSupportDeviceInfo(XmlPullParser parser) throws XmlPullParserException, IOException {
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (DEVICE_INFO_TAG.equals(tagName)) {
                String configValue = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(configValue)) {
                    competitionSupportDeviceSetValues.add(configValue);
                    LogUtil2.debug(TAG, "parseCompetitionSupportDeviceInfo configValue:" + configValue);
                }
            }
        }
        LogUtil2.debug(TAG, "parseCompetitionSupportDeviceInfo sCompetitionSupportDeviceSet:" + competitionSupportDeviceSetValues);
    }

    /**
     * Reads only the tag's own name attribute and does not consume children, so any nested tags go
     * back to the main loop.
     */
    private void parserCompetitionNotSupportDeviceInfo(XmlPullParser parser) {
        final String deviceName = parser.getAttributeValue(null, "name");

        if (deviceName != null) {
            LogUtil2.debug(TAG, " sCompetitionNotSupportDeviceSet add deviceName = " + deviceName);
            competitionNotSupportDeviceSetValues.add(deviceName);
        }
    }

    /**
     * Like the not-supported device list: one package per tag, taken from its name attribute, with
     * no duplicate check.
     */
    private void parserGasCompetitionClearAppWhitelist(XmlPullParser parser) {
        final String pkg = parser.getAttributeValue(null, "name");

        if (pkg != null) {
            LogUtil2.debug(TAG, " parseCompetitionClearAppWhitelist add pkg = " + pkg);
            competitionClearAppWhitelistSetValues.add(pkg);
        }
    }

    /**
     * Same traversal as the competition device block, collecting non-empty device_info values into
     * mediaSupportDeviceSet.
     */
    private void parserMediaSupportDeviceInfo(XmlPullParser parser) throws XmlPullParserException, IOException {
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (DEVICE_INFO_TAG.equals(tagName)) {
                String configValue = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(configValue)) {
                    mediaSupportDeviceSet.add(configValue);
                    LogUtil2.debug(TAG, "parseMediaSupportDeviceInfo configValue:" + configValue);
                }
            }
        }
        LogUtil2.debug(TAG, "parseMediaSupportDeviceInfo sMediaSupportDeviceSet:" + mediaSupportDeviceSet);
    }

    //游戏滤镜支持的类型名单
    private void parserGameFilterInfo(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Collects config names whose value is exactly "1". The comma-joined string is not built
        // here but in updateGameFilterNotSupportPhone, after the model's exclusions are removed.
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (CONFIG_TAG.equals(tagName)) {
                String configName = parser.getAttributeValue(null, "name");
                String configValue = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(configName) && "1".equals(configValue)) {
                    gameFilterTypeSet.add(configName);
                    LogUtil2.debug(TAG, "parseGameFilterInfo configName:" + configName);
                }
            }
        }
        LogUtil2.debug(TAG, "parseGameFilterInfo sGameFilterTypeSet:" + gameFilterTypeSet);
    }

    /**
     * 解析机型不支持的游戏滤镜类型
     * @param parser
     */
    private void parserGameFilterNotSupportPhone(XmlPullParser parser) throws IOException, XmlPullParserException {
        // An unnamed block returns before consuming its children. The main loop then visits its
        // config tags, which it ignores.
        String name = parser.getAttributeValue(null, "name");
        if (TextUtils.isEmpty(name)) {
            LogUtil2.debug(TAG, "parseGameFilterNotSupportPhone phoneName is null");
            return;
        }
        int outDepth = parser.getDepth();
        int type;
        List<String> filterTypes = new ArrayList<>();
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (CONFIG_TAG.equals(tagName)) {
                String configName = parser.getAttributeValue(null, "name");
                // The name is added even when absent, so the list can contain null.
                filterTypes.add(configName);
                LogUtil2.debug(TAG, "parseGameFilterNotSupportPhone configName:" + configName);
            }
        }
        LogUtil2.debug(TAG, "parseGameFilterNotSupportPhone filterTypes:" + filterTypes);
        // A later tag with the same model name replaces this list instead of merging with it.
        gameFilterNotSupportedPhoneMapValues.put(name, filterTypes);
    }

    /**
     * 解析本机型的游戏滤镜类型配置
     * @param parser
     */
    private void parserGameFilterNotSupportPhoneGameFilterTypeLevel(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Saves the config pairs only when the tag's name equals Build.MODEL exactly, including
        // case. Blocks for other models are left unconsumed, and their config children are ignored
        // by the main loop.
        String phoneName = parser.getAttributeValue(null, "name");
        LogUtil2.debug(TAG, "phoneName : " + phoneName);
        String localPhone = Build.MODEL;
        LogUtil2.debug(TAG, "localPhone : " + localPhone);
        if (!TextUtils.isEmpty(phoneName) && !TextUtils.isEmpty(localPhone) && phoneName.equals(localPhone)) {
            int outDepth = parser.getDepth();
            int type;
            Map<String, String> gameFilterTypes = new HashMap<>();
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                    continue;
                }
                String tagName = parser.getName();
                if (CONFIG_TAG.equals(tagName)) {
                    String configName = parser.getAttributeValue(null, "name");
                    String configValue = parser.getAttributeValue(null, "value");
                    gameFilterTypes.put(configName, configValue);
                    LogUtil2.debug(TAG, "parseGameFilterNotSupportPhoneName configName:" + configName + " configValue : " + configValue);
                }
            }
            LogUtil2.debug(TAG, "parseGameFilterNotSupportPhoneName gameFilterTypes:" + gameFilterTypes);
            // Saved directly during parsing, not from the finally block, so several blocks for the
            // same model each overwrite the last save.
            SharedPreferencesHelper.setPhoneGameNotSupportGameFilter(appContext, gameFilterTypes);
        }
    }

    /**
     * 从支持的滤镜类型中去掉本机型不支持的类型并保存
     */
    private void updateGameFilterNotSupportPhone() {
        // Removes the device model's unsupported types from gameFilterTypeSet and saves the rest
        // as one comma-separated string. For example, types [hdr, vivid, cinema] with [vivid]
        // excluded for this model become "hdr,cinema". An empty set saves "".
        String localPhone = Build.MODEL;
        LogUtil2.debug(TAG, "localPhone : " + localPhone);
        if (!TextUtils.isEmpty(localPhone) && gameFilterNotSupportedPhoneMapValues.containsKey(localPhone)) {
            List<String> filterTypes = gameFilterNotSupportedPhoneMapValues.get(localPhone);
            gameFilterTypeSet.removeAll(filterTypes);
        }
        StringBuilder supportFilter = new StringBuilder();
        for (String name : gameFilterTypeSet) {
            supportFilter.append(name).append(",");
        }
        // Drops the trailing comma left by the loop. The check keeps an empty builder from failing
        // on deleteCharAt(-1).
        if (supportFilter.length() > 0) {
            supportFilter.deleteCharAt(supportFilter.length() - 1);
        }
        LogUtil2.debug(TAG, "supportGameFilterTypeForPhone : " + supportFilter.toString());
        SharedPreferencesHelper.setSupportGameFilterType(appContext, supportFilter.toString());
    }

    /**
     * 更新切换音色开关
     */
    public void updateChangeVoiceShowState(Context context, String key, String value) {
        // Parses the value as an integer and stores true only for 1 under the given key. A
        // non-numeric value is logged and leaves the stored preference unchanged.
        LogUtil2.debug(TAG, " updateChangeVoiceShowState kay=" + key + " value=" + value);
        if (value != null && !value.isEmpty()) {
            try {
                int show = Integer.parseInt(value);
                SharedPreferencesHelper.setBooleanPreference(context, key, show == 1);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_SHOW_CHANGE_VOICE_SWITCH value!");
        }
    }

    /**
     * 更新竞技模式开关
     */
    public void updateCompetitionShowState(Context context, String key, String value) {
        // Same handling as updateChangeVoiceShowState. "1" stores true, "0" stores false, and "x"
        // or a null value stores nothing.
        LogUtil2.debug(TAG, " updateCompetitionShowState kay=" + key + " value=" + value);
        if (value != null && !value.isEmpty()) {
            try {
                int showValue = Integer.parseInt(value);
                SharedPreferencesHelper.setBooleanPreference(context, key, showValue == 1);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of competition_mode_switch value!");
        }
    }

    /**
     * 更新禁止游戏dock面板的开关
     */
    private void updateGameDockPanelForbidden(Context context, String value) {
        // Writes to the GAMES_PREFERENCES_NAME file itself rather than through SharedPrefs.
        // apply() saves asynchronously.
        SharedPreferences sp = context.getSharedPreferences(GAMES_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (value != null && !value.isEmpty()) {
            int gameFloatWindowForbiddenTime = 1;
            try {
                gameFloatWindowForbiddenTime = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            } finally {
                // Placed in finally so the int is written even when parsing fails, using the
                // initial 1. For example, "abc" stores 1 and "0" stores 0.
                sp.edit().putInt(GAME_DOCK_PANEL_FORBIDDEN_TAG,
                        gameFloatWindowForbiddenTime).apply();
            }
        } else {
            LogUtil2.error(TAG, "null or wrong value");
        }
    }

    /**
     * 更新悬浮窗功能关闭的时长
     */
    private void updateGameHqvDisableDockTime(Context context, String value) {
        // A parsed number is stored as given; there is no range check, so a negative value is
        // kept.
        LogUtil2.debug(TAG, " updateGameHqvDisableDockTime value = " + value);
        if (value != null && !value.isEmpty()) {
            try {
                int disableDockTime = Integer.parseInt(value);
                SharedPrefs.putInt(context, GAME_HQV_DISABLE_DOCK_TIME, disableDockTime);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_GAME_HQV_DISABLE_DOCK_TIME value!");
        }
    }

    /**
     * 更新悬浮窗的显示时间长度
     */
    private void updateGameHqvShowFloatViewTime(Context context, String value) {
        // Same pattern as the dock time: any parseable integer is stored under its key, and bad
        // input changes nothing.
        LogUtil2.debug(TAG, " updateGameHqvShowFloatViewTime value = " + value);
        if (value != null && !value.isEmpty()) {
            try {
                int showFloatViewTime = Integer.parseInt(value);
                SharedPrefs.putInt(context, GAME_HQV_SHOW_FLOAT_VIEW_TIME, showFloatViewTime);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_GAME_HQV_SHOW_FLOAT_VIEW_TIME value!");
        }
    }

    /**
     * 更新游戏录屏开关状态
     */
    private void updateGameRecordShowState(Context context, String value) {
        // Stores true only for 1. A bad value is logged and leaves the previous state in place.
        LogUtil2.debug(TAG, " updateGameRecordShowState value = " + value);
        if (value != null && !value.isEmpty()) {
            try {
                int show = Integer.parseInt(value);
                SharedPrefs.putBoolean(context, GAME_SHOW_GAME_RECORD_STATE, show == 1);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_SHOW_GAME_RECORD_SWITCH value!");
        }
    }

    /**
     * 更新游戏录屏卡片ID
     */
    private static void updateRecordCardId(Context context, String value) {
        // Static and free of parsing. Any non-empty string is written asynchronously, as is.
        if (value != null && !value.isEmpty()) {
            SharedPrefs.putStringAsync(context, GAME_RECORD_CARD_ID, value);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_GAME_RECORD_CARD_ID value!");
        }
    }

    /**
     * 更新是否显示游戏HQV开关
     */
    private void updateGameHqvShowState(Context context, String value) {
        // Same 1-means-true rule, stored under GAME_SHOW_GAME_HQV_STATE.
        LogUtil2.debug(TAG, " updateGameHqvShowState value = " + value);
        if (value != null && !value.isEmpty()) {
            try {
                int show = Integer.parseInt(value);
                SharedPrefs.putBoolean(context, GAME_SHOW_GAME_HQV_STATE, show == 1);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_SHOW_GAME_HQV_SWITCH value!");
        }
    }

    /**
     * 更新切屏后显示游戏HQV悬浮窗的时间
     */
    private void updateGameHqvSwitchTimeAfterShowFlowtView(Context context, String value) {
        // Stores the parsed integer under GAME_HQV_HQV_SWITCH_TIME_AFTER_SHOW_FLOAT_VIEW. A
        // non-numeric value stores nothing.
        LogUtil2.debug(TAG, " updateGameHqvSwitchTimeAfterShowFlowtView value = " + value);
        if (value != null && !value.isEmpty()) {
            try {
                int switchTime = Integer.parseInt(value);
                SharedPrefs.putInt(context, GAME_HQV_HQV_SWITCH_TIME_AFTER_SHOW_FLOAT_VIEW, switchTime);

            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_HQV_SWITCH_TIME_AFTER_SHOW_FlOAT_VIEW value!");
        }
    }

    /**
     * 更新冷启温启的timeout和级别配置
     */
    private void updateHypnusTimeoutLevel(Context context, String tag, String value) {
        // Stores an int under the tag name itself. The switch picks a fallback per tag: 11 for the
        // hot level, 11100 for the hot timeout, 15100 for the cold timeout and 15 for the cold
        // level. This fallback is kept when the value does not parse, so
        // cold_boot_action_level="x" stores 15.
        int level;
        switch (tag) {
            case HOT_BOOT_ACTION_LEVEL_TAG:
                level = DEFAULT_HOT_BOOT_LEVEL;
                break;
            case DEFAULT_HOT_TIMEOUT_TAG:
                level = DEFAULT_HOT_TIMEOUT;
                break;
            case DEFAULT_COLD_TIMEOUT_TAG:
                level = DEFAULT_COLD_TIMEOUT;
                break;
            case COLD_BOOT_ACTION_LEVEL_TAG:
                level = DEFAULT_COLD_BOOT_LEVEL;
                break;
            default:
                level = -1;
                break;
        }
        // Callers only pass non-null values. An unknown tag keeps -1 and is logged instead of
        // stored, as is an empty value.
        if (level != -1 && !value.isEmpty()) {
            try {
                // With the fixed cold boot flag set, the cold level ignores the value: value="20"
                // stores 29. Other tags always parse their value.
                level = useFixedColdBootLevel && tag.equals(COLD_BOOT_ACTION_LEVEL_TAG)
                        ? COLD_BOOT_OVERRIDE_LEVEL : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
            // Reached both after a successful parse and after a failed one, so a bad value
            // overwrites any earlier stored number with the fallback.
            SharedPrefs.putInt(context, tag, level);
        } else {
            LogUtil2.error(TAG, "null or wrong format of HypnusSetting value!");
        }
    }

    //更新pip消失timeout时间
    private void updatePIPDisappearTimeout(final Context context, final HashMap<String, Integer> map) {
        // Opened with MODE_MULTI_PROCESS so the services_preferences file can be shared across
        // processes. Each package name becomes its own int key.
        SharedPreferences sp = context.getSharedPreferences(SERVICES_PREFERENCES_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        for (HashMap.Entry<String, Integer> entry : map.entrySet()) {
            String pkg = entry.getKey();
            Integer value = entry.getValue();
            LogUtil2.debug(TAG, "updatePIPDisappearTimeout key = " + pkg + " value = " + value);
            editor.putInt(pkg, value);
        }
        // commit() writes synchronously, all entries in one batch. This runs inside
        // refreshClearingList's finally block.
        editor.commit();
    }

    /**
     * The value is parsed as a long. A bad value stores 60000 rather than nothing.
     */
    private void updateViceCardTime(Context context, String value) {
        if (value != null && !value.isEmpty()) {
            long timeout = DEFAULT_VICE_CARD_TIME;
            try {
                timeout = Long.parseLong(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
            SharedPrefs.putLong(context, KEY_ENABLE_VICE_CARD_TIME, timeout);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_ENABLE_VICE_CARD_TIME value!");
        }
    }

    /**
     * 更新游戏可用时间开关
     */
    private void updateGameAvailTimeSwitch(Context context, String value) {
        // A bad value stores 1. Any parsed number, including negatives, is stored as is.
        if (value != null && !value.isEmpty()) {
            int gameAvailTimeSwitch;
            try {
                gameAvailTimeSwitch = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                gameAvailTimeSwitch = 1;
            }
            SharedPrefs.putInt(context, GAME_AVAIL_TIME_SWITCH_TAG, gameAvailTimeSwitch);
        } else {
            LogUtil2.error(TAG, "null or wrong format of updateGameAvailTimeSwitch value!");
        }
    }


    /**
     * 默认超高值 影响性能上限
     *
     * @param context
     * @param value
     */
    private void updateDefaultHighPerformanceRatioWeight(Context context, String value) {
        // The weight is stored as text through String.valueOf(double), so "1" becomes "1.0". A
        // non-numeric value stores "0.9".
        if (value != null && !value.isEmpty()) {
            double numberValue = 0.9;
            try {
                numberValue = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
            SharedPrefs.putStringAsync(context, DEFAULT_PERFORMANCE_HIGH_RATIO_WEIGHT_TAG, String.valueOf(numberValue));
        } else {
            LogUtil2.error(TAG, "null or wrong format of updateDefaultHighPerformanceRatioWeight value!");
        }
    }

    /**
     * 默认超低值 影响性能下限
     *
     * @param context
     * @param value
     */
    private void updateDefaultSavePowerPerformanceRatioWeight(Context context, String value) {
        // Same as the high weight: stored as text, and a bad value stores "1.1".
        if (value != null && !value.isEmpty()) {
            double numberValue = 1.1;
            try {
                numberValue = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
            SharedPrefs.putStringAsync(context, DEFAULT_PERFORMANCE_SAVE_POWER_RATIO_WEIGHT_TAG, String.valueOf(numberValue));
        } else {
            LogUtil2.error(TAG, "null or wrong format of updateDefaultSavePowerPerformanceRatioWeight value!");
        }
    }

    /**
     * 默认功耗比
     *
     * @param context
     * @param value
     */
    private void updateDefaultUsagePowerRatio(Context context, String value) {
        // Stored as text: "6" becomes "6.0", and an unparseable value also stores "6.0".
        if (value != null && !value.isEmpty()) {
            double numberValue = 6;
            try {
                numberValue = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
            }
            SharedPrefs.putStringAsync(context, DEFAULT_USAGE_POWER_RATIO_TAG, String.valueOf(numberValue));
        } else {
            LogUtil2.error(TAG, "null or wrong format of updateDefaultUsagePowerRatio value!");
        }
    }

    /**
     * A bad value stores 1 under WIFI_ACCEL_SWITCH_TAG, the tag name itself.
     */
    private void updateGasWifiAccelSwitch(Context context, String value) {
        if (value != null && !value.isEmpty()) {
            int gasWifiAccelSwitch;
            try {
                gasWifiAccelSwitch = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                gasWifiAccelSwitch = 1;
            }
            SharedPrefs.putInt(context, WIFI_ACCEL_SWITCH_TAG, gasWifiAccelSwitch);
        } else {
            LogUtil2.error(TAG, "null or wrong format of ThreshClearPersist value!");
        }
    }

    //更新与小窗交互的开关
    private void updateInteractWithFreeForm(Context context, String value) {
        // Stores a boolean under INTERACT_WITH_FREE_FORM_SWITCH_KEY. A bad value falls back to
        // off, so it stores false.
        if (value != null && !value.isEmpty()) {
            int interactWithFreeForm;
            try {
                interactWithFreeForm = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                interactWithFreeForm = SWITCH_OFF;
            }
            SharedPrefs.putBoolean(context, INTERACT_WITH_FREE_FORM_SWITCH_KEY, interactWithFreeForm == SWITCH_ON);
        } else {
            LogUtil2.error(TAG, "null or wrong format of interactWithFreeFormSwitch value!");
        }
    }

    /**
     * A bad value falls back to on and stores true. "0" or "2" store false.
     */
    public void updateIsDataNetworkProtocolRus(Context context, String value) {
        LogUtil2.debug(TAG, " updateIsDataNetworkProtocolRus value = " + value);
        if (value != null && !value.isEmpty()) {
            int isOn;
            try {
                isOn = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                isOn = SWITCH_ON;
            }
            SharedPrefs.putBoolean(context, IS_DATA_NETWORK_PROTOCOL_RUS_KEY, isOn == SWITCH_ON);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_IS_DATA_NETWORK_PROTOCOL_ON value!");
        }
    }

    /**
     * Same rule as the data network setting: a non-numeric value stores true, and only 1 gives
     * true among numbers.
     */
    public void updateIsDisableSecondaryCardRus(Context context, String value) {
        LogUtil2.debug(TAG, " updateIsDisableSecondaryCardRus value = " + value);
        if (value != null && !value.isEmpty()) {
            int isOn;
            try {
                isOn = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                isOn = SWITCH_ON;
            }
            SharedPrefs.putBoolean(context, IS_DISABLE_SECONDARY_CARD_RUS_KEY, isOn == SWITCH_ON);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_IS_DISABLE_SECONDARY_CARD_ON value!");
        }
    }

    /**
     * A non-numeric value stores true. Any number other than 1 hides the mode.
     */
    public void updateIsShowPerfmode(Context context, String value) {
        LogUtil2.debug(TAG, " updateIsShowPerfmode value = " + value);
        if (value != null && !value.isEmpty()) {
            int isShow;
            try {
                isShow = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                isShow = SWITCH_ON;
            }
            SharedPrefs.putBoolean(context, IS_SHOW_PERFMODE_KEY, isShow == SWITCH_ON);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_IS_SHOW_PERFMODE value!");
        }
    }

    /**
     * Stores the parsed level as an int. A non-numeric value stores DEFAULT_LOW_BATTERY_LEVEL
     * (10).
     */
    public void updateLowBatteryLevel(Context context, String value) {
        LogUtil2.debug(TAG, " updateLowBatteryLevel value = " + value);
        if (value != null && !value.isEmpty()) {
            int lowBatteryLevel;
            try {
                lowBatteryLevel = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtil2.warn(TAG, "failed parsing value " + e);
                lowBatteryLevel = DEFAULT_LOW_BATTERY_LEVEL;
            }
            SharedPrefs.putInt(context, LOW_BATTERY_LEVEL_KEY, lowBatteryLevel);
        } else {
            LogUtil2.error(TAG, "null or wrong format of TAG_LOW_BATTERY_LEVEL value!");
        }
    }

    /**
     * 解析游戏画质加强配置
     * @param parser
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void parserGameHqvList(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Records the package and label, then reads config-data children into a key-to-int map.
        // The map is kept in gameHqvConfigInfoMapValues and saved per package. A tag missing its
        // name or label returns before consuming its children.
        String pkg = parser.getAttributeValue(null, "name");
        String lable = parser.getAttributeValue(null, "label");
        LogUtil2.debug(TAG, " sAppListSupportGameHqvSet add pkg = " + pkg + ", lable = " + lable);
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(lable)) {
            return;
        }
        gameHqvPackageMapValues.put(pkg, lable);
        // Children are read up to the end tag at this depth, with the same traversal as the other
        // block parsers.
        int outDepth = parser.getDepth();
        int type;
        ArrayMap<String, Integer> config = new ArrayMap<>();
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }
            String tagName = parser.getName();
            if (tagName.equals(CONFIG_DATA_TAG)) {
                String key = parser.getAttributeValue(null, KEY);
                String value = parser.getAttributeValue(null, "value");
                if (key != null && value != null) {
                    // The value must parse as an integer; there is no catch here.
                    config.put(key, Integer.parseInt(value));
                    LogUtil2.debug(TAG, " gameHqvConfig put key:" + key + " value:" + value);
                }
            }
        }
        // A package seen twice gets the second block's map, replacing the first in both the static
        // map and the saved preference.
        gameHqvConfigInfoMapValues.put(pkg, config);
        SharedPreferencesHelper.setGameHqvConfigMap(appContext, pkg, config);
        LogUtil2.debug(TAG, " sGameHqvConfigInfo put " + pkg);
    }

    /**
     * 解析游戏画质加强默认值
     *
     * @param parser
     */
    private void parserGameHqvPlusList(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The block's default_value attribute is read once and applies to every config child that
        // lacks its own value.
        String defaultValue = parser.getAttributeValue(null, "default_value");
        int outDepthPlus = parser.getDepth();
        int configType;
        while ((configType = parser.next()) != XmlPullParser.END_DOCUMENT
                && (configType != XmlPullParser.END_TAG || parser.getDepth() > outDepthPlus)) {
            if (configType == XmlPullParser.END_TAG || configType == XmlPullParser.TEXT) {
                continue;
            }
            final String tagName = parser.getName();
            if (CONFIG_TAG.equals(tagName)) {
                String pkg = parser.getAttributeValue(null, "name");
                String lable = parser.getAttributeValue(null, "label");
                String value = parser.getAttributeValue(null, "value");

                if (!TextUtils.isEmpty(pkg)) {
                    LogUtil2.debug(TAG, " sAppListSupportGameHqvSet add pkg = " + pkg);
                    gameHqvPackageMapValues.put(pkg, lable);
                    // Fallback to the block default. With default_value="2", a child without a
                    // value stores 2, and a child with value="5" stores 5. When both are empty,
                    // the package is listed in the package map but gets no value.
                    if (TextUtils.isEmpty(value)) {
                        value = defaultValue;
                    }
                    if (!TextUtils.isEmpty(value)) {
                        gameHqvPlusValueMapValues.put(pkg, Integer.parseInt(value));
                        LogUtil2.debug(TAG, "GameHqvPlus put key: " + pkg + " value: " + value);
                    }
                }
            }
        }
        // Saves the whole plus-value map after each game_gcp block.
        SharedPreferencesHelper.setGameHqvPlusMap(appContext, gameHqvPlusValueMapValues);
    }

    /**
     * Adds one package with support-ai "0". The label and description are stored as the toString
     * text of a small map, so a reader must parse that text. A missing name returns without
     * change.
     */
    private void updateCalbeVex(XmlPullParser parser) {
        final String pkg = parser.getAttributeValue(null, "name");
        final String lable = parser.getAttributeValue(null, "label");
        final String description = parser.getAttributeValue(null, "description");

        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        Map<String, String> config = new HashMap<>();
        config.put("label", lable);
        config.put("description", description);
        config.put("support-ai", "0");
        // Only the first entry for a package is kept. A later game_shock or game_shock_ai tag for
        // the same package does not replace it.
        if (!calbeVexMapValues.containsKey(pkg)) {
            LogUtil2.debug(TAG, "game shock setting: " + config.toString() + ", shockAi = 0");
            calbeVexMapValues.put(pkg, config.toString());
        }
    }

    /**
     * Reads game children up to the block's end tag. Each named child becomes an entry with
     * support-ai "1", unless the package is already present. Unnamed children are skipped and the
     * loop moves on.
     */
    private void updateCalbeVexAi(XmlPullParser parser) throws XmlPullParserException, IOException {
        int outDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outDepth)) {
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue;
            }

            String tagName = parser.getName();
            if (GAME_TAG.equals(tagName)) {
                String pkg = parser.getAttributeValue(null, "name");
                String lable = parser.getAttributeValue(null, "label");
                String description = parser.getAttributeValue(null, "description");

                if (TextUtils.isEmpty(pkg)) {
                    continue;
                }
                Map<String, String> config = new HashMap<>();
                config.put("label", lable);
                config.put("description", description);
                config.put("support-ai", "1");
                if (!calbeVexMapValues.containsKey(pkg)) {
                    LogUtil2.debug(TAG, "game shock setting: " + config.toString() + ", shockAi = 0");
                    calbeVexMapValues.put(pkg, config.toString());
                }
            }
        }

    }

}
