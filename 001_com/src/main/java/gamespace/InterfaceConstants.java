/*
 * Collects the string values shared with the game space provider and UI: provider method names,
 * bundle keys, the provider authority and a component string. GameSpaceProviderHelper passes
 * ALBUM_FUNCTION, SILENT_UNINSTALL, OP_SETTINGS_PROVIDER, UPDATE_SYSTEM_FILE and UTILS_FUNCTION as
 * the method name of ContentProviderClient.call, with the caller's string as the argument.
 */
package gamespace;

import android.net.Uri;

public class InterfaceConstants {

    /**
     * REQUEST_CODE is a plain int, the only constant here that is neither a String nor a Uri.
     */
    public static final int REQUEST_CODE = 101;
    public static final String PACKAGE_NAME = "package_name";
    public static final String NOTIFY = "notify";

    /**
     * gamespace ui
     */
    public static final String GAME_BOX_ACTIVITY = "com.oplus.games/com.oplus.games.activity.GameBoxActivity";
    /**
     * A key name kept separate from the component string above it; it holds no component itself.
     */
    public static final String GAME_BOX_COMPONENT_NAME = "game_box_component_name";

    /**
     * Provider authority
     */
    public static final String AUTHORITY = "com.oplus.games.provider.InterfaceProvider";
    /**
     * Built once from AUTHORITY at class load; it is a different URI from the two provider URIs
     * that GameSpaceProviderHelper chooses between.
     */
    public static final Uri INTERFACE_URI = Uri.parse("content://" + AUTHORITY);
    public static final String INTERFACE_PATH = "interface";
    /**
     * Sent by callAlbumFunction as the provider method, with the caller's string as the argument.
     */
    public static final String ALBUM_FUNCTION = "album_function";

    public static final String VERSION = "version";
    public static final String GET_IMEI = "get_imei";

    public static final String GAME_DOCK_PANEL_STATE = "game_dock_panel_state";
    public static final String RENAME_DATA_FILES = "rename_data_files";

    public static final String CHECK_SUPPORT_HYPNUS = "check_support_hypnus";
    public static final String SUPPORTED_HYPNUS = "supported_hypnus";
    public static final String CHECK_LOW_RAM_IN_UI = "check_low_raw_in_ui";

    /**
     * 对外开放接口列表
     */
    public static final String SILENT_UNINSTALL = "silent_uninstall";
    /**
     * Used, with the next two, by callOpSettings, updateSystemFile and callUtilsFunction
     * respectively; in each, the caller's method string becomes the provider argument.
     */
    public static final String OP_SETTINGS_PROVIDER = "op_settings_provider";
    public static final String UPDATE_SYSTEM_FILE = "update_system_file";
    public static final String UTILS_FUNCTION = "utils_function";

    public static final String IS_STATE_ON = "is_state_on";
    public static final String IS_SLA_SUPPORTED = "is_sla_supported";
    /**
     * Some values are camelCase and some snake_case; Java string equality is case-sensitive, so
     * each value must be copied exactly.
     */
    public static final String GET_HIDE_PKG_LIST = "getHidePkgList";
    public static final String HIDE_PKG_LIST = "hide_pkg_list";
    public static final String GET_ENCRYPT_PKG_LIST = "getEncryptPkgList";
    public static final String ENCRYPT_PKG_LIST = "encrypt_pkg_list";

    public static final String FORCESTOP_PACKAGE = "forcestop_package";
    public static final String IS_GAME_PKG = "IsGamePkg";

    public static final String REFRESH_DEFAULT_VALUE_DB = "refreshDefaultValueDB";
    public static final String UNSUBSCRIBE_GAME_RECORD_CARD = "unsubscribe_game_record_card";
    public static final String SUBSCRIBE_GAME_RECORD_CARD = "subscribe_game_record_card";
    public static final String CHECK_GAME_RECORD_CARD_SHOWN = "check_whether_game_record_card_has_shown";
    public static final String GAME_RECORD_CARD_STATE = "game_record_card_state";
    /**
     * IMEI and DEVICE_ID are plain key names, distinct from the GET_IMEI method value above.
     */
    public static final String IMEI = "imei";
    public static final String DEVICE_ID = "device_id";
    public static final String IS_ONLY_FOR_GAME = "is_only_for_game";
    public static final String IS_CHECK_LOWRAM = "is_check_lowram";

    public static final String GET_BATTERY_CAPACITY = "get_battery_capacity";
    public static final String BATTERY_CAPACITY = "battery_capacity";

    /**
     * FREEZE_PACKAGE_STATE and its get_ counterpart are separate strings.
     */
    public static final String FREEZE_PACKAGE_STATE = "freeze_package_state";
    public static final String GET_FREEZE_PACKAGE_STATE = "get_freeze_package_state";

    public static final String SDCARD_PATH = "sdcard_path";
    public static final String IS_ASSISTANT_SCREEN_VALID = "is_assistant_screen_valid";
    public static final String START_PHONE = "start_phone";
    public static final String IS_GAME = "is_game";

    /**
     * 支持电池用量
     */
    public static final String UPDATE_GAME_BATTERY_USAGE = "updateGameBatteryUsage";
    public static final String TIME_USAGE = "time_usage";
    public static final String BATTERY_USAGE = "battery_usage";
    /**
     * Holds the same value as PACKAGE_NAME, so the two are interchangeable as strings.
     */
    public static final String PACKAGE_NAME_KEY = "package_name";

    public static final String OP_SHARED_PREFERENCE = "op_shared_preference";
    public static final String GET_SP_ALL_VALUE = "get_sp_all_value";
    public static final String SP_ALL_VALUE = "sp_all_value";
    public static final String UPDATE_OPENED_APP_TO_LOCAL_FILE = "update_opened_app_to_local_file";
    public static final String UPDATE_OPENED_APP_MAP_TO_LOCAL_FILE = "update_opened_app_map_to_local_file";
    public static final String OPENED_SETTINGS_VALUE = "opened_settings_value";
    public static final String UPDATE_OPENED_SETTINGS_TO_LOCAL_FILE = "update_opened_settings_to_local_file";

    public static final String SLA_SUPPORTED = "sla_supported";
    public static final String ASSISTANT_SCREEN_VALID = "assistant_screen_valid";
    public static final String ENABLE_KIND = "enable_kind";
    public static final String DND_KIND = "dnd_kind";
    public static final String DND_SETTINGS = "dnd_settings";
    /**
     * Its value differs from FORCESTOP_PACKAGE above, so one cannot stand in for the other.
     */
    public static final String FORCE_STOP_PACKAGE = "force_stop_package";
    public static final String CLEAR_MEMORY = "clear_memory";
    public static final String ENABLE_BANNER = "enable_banner";
    public static final String PIP_VIEW_SURE_CLICK = "pip_view_sure_click";
    public static final String IS_SUPPORT_GAME_HQV = "is_support_game_hqv";
    public static final String SUPPORT_GAME_HQV = "support_game_hqv";
    public static final String SET_GAME_HQV_STATE = "set_game_hqv_state";
    public static final String GET_GAME_HQV_STATE = "get_game_hqv_state";
    public static final String GAME_HQV_STATE = "game_hqv_state";
    public static final String IS_SUPPORT_GAME_SHOCK = "is_support_game_shock";
    public static final String SUPPORT_GAME_SHOCK = "support_game_shock";
    public static final String SET_GAME_SHOCK_STATE = "set_game_shock_state";
    public static final String GET_GAME_SHOCK_STATE = "get_game_shock_state";
    public static final String GAME_SHOCK_STATE = "game_shock_state";
    public static final String SET_GAME_DOCK_STATE = "set_game_dock_state";
    public static final String GET_GAME_DOCK_STATE = "get_game_dock_state";
    public static final String GAME_DOCK_STATE = "game_dock_state";
    /**
     * Its value differs from GAME_DOCK_PANEL_STATE only by the set_ prefix, which keeps the two
     * distinct.
     */
    public static final String SET_GAME_DOCK_PANEL_STATE = "set_game_dock_panel_state";
    public static final String SET_GAME_PERFORMANCE_KIND = "set_game_performance_kind";
    public static final String GET_GAME_PERFORMANCE_KIND = "get_game_performance_kind";
    public static final String SET_GAME_DND_STATE = "set_game_dnd_state";
    public static final String GET_GAME_DND_STATE = "get_game_dnd_state";
    public static final String GAME_DND_STATE = "game_dnd_state";
    public static final String SET_GAME_MUTE_STATE = "set_game_mute_state";
    public static final String GET_GAME_MUTE_STATE = "get_game_mute_state";
    public static final String PHONE_NUMBER = "phone_number";

    // 游戏变声功能
    public static final String GET_CHANGE_VOICE_SHOW_STATE = "get_change_voice_show_state";
    public static final String CHANGE_VOICE_SHOW_STATE = "change_voice_show_state";
    public static final String CHANGE_VOICE_ENABLE_STATE = "change_voice_enable_state";
    public static final String GAME_PKG = "game_pkg";

    /**
     * New entries need a value not already taken, since a repeated value, as with
     * PACKAGE_NAME_KEY, aliases an existing key.
     */
    public static final String PACKAGE_DATA_LIST_MANAGER = "package_data_list_manager";
}
