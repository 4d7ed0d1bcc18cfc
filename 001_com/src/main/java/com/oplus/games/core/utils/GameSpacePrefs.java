/*
 * Defines the preference file name, the key strings and the state and mode codes shared by code
 * that reads or writes the "game_space" SharedPreferences file. It also provides two accessors
 * that open that file in private mode. The protected members are reachable from subclasses and
 * from this package. Every key lives in the same file, so each key string must stay unique.
 */
package com.oplus.games.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSpacePrefs {
	/**
	 * Key strings are stored verbatim in the file. Renaming one orphans any value already saved
	 * under the old string.
	 */
	protected static final String IS_SHOW_GUIDE_FAST_START = "is_show_guide_fast_start";
	protected static final String IS_FIRST_USAGE_ACCESS_PERMISSION = "is_first_usage_access_permission";
	public static final String IS_SHOW_BACK_LISTEN_GUIDE = "is_show_back_listen_guide";
	public static final String IS_SHOW_SCREEN_LOCK_FIRST_TIPS = "is_show_screen_lock_first_tips";
	public static final String IS_SHOW_SHOULDER_KEY_GUIDE = "is_show_shoulder_key_guide";
	// 是否显示肩键红点
	public static final String IS_SHOW_SHOULDER_KEY_RED_DOT = "is_show_shoulder_key_red_dot";
	/**
	 * A public key, unlike the protected ones above, so it is usable from any package.
	 */
	public static final String IS_GOTO_NOTIFICATION_SETTINGS = "is_goto_notification_settings";
	// 状态码
	// 可点击  0
	public static final int STATE_OFF = 0;
	// 不可点击  1
	public static final int STATE_ON = 1;
	// 待重新开启  2
	public static final int STATE_PENDING = 2;
	// 设置自己接入到游戏空间的音乐 package name
	public static final String OPEN_MUSIC_PKG = "open_music_pkg";
	protected static final String UPDATE_LAST_CHECK_TIME = "pref_update_last_check_time";
	protected static final String TEMPLATE_UPDATE_LAST_CHECK_TIME = "pref_template_update_last_check_time";
	/**
	 * Ends in an underscore, unlike the other keys, so it is the stem of composed keys rather than
	 * a complete key.
	 */
	protected static final String KEY_EVER_UNZIPPED_HTML_RES_PREFIX = "pref_key_ever_unzipped_html_res_";
	protected static final String TEMPLATE_VERSION = "pref_template_version";
	public static final String VIDEO_AUTO_PLAY = "video_auto_play";
	// 游戏大厅主题模式
	public static final int MODE_DEFAULT = 0;
	/**
	 * The theme mode values run 0, 1 and 2 in sequence after MODE_DEFAULT.
	 */
	public static final int MODE_SECOND = 1;
	public static final int MODE_THIRD = 2;
	/**
	 * 厂商推送返回的设备名称
	 */
	public static final String DEVICE_NAME = "device_name";
	/**
	 * Log tag string. It does not match the class name.
	 */
	protected static final String TAG = "SharedPrefUtil";

	/**
	 * preference 保存文件
	 */
	protected static final String PREF_NAME = "game_space";
	protected static final String LAST_ADD_APP_TIME = "last_add_app_time";
	/**
	 * 最后一次打开快应用的时间
	 */
	protected static final String LAST_INSTANT_GAME_USE_TIME = "last_instant_game_use_time";
	/**
	 * 是否已经上报到外部sdk过
	 */
	protected static final String TRACKER_DATA_REPORTED = "tracker_data_reported";
	/**
	 * 是否第一次进入双品牌引导
	 */
	protected static final String FIRST_GUIDE_EPIC = "first_guide_epic";
	/**
	 * 是否第一次进入引导
	 */
	protected static final String FIRST_GUIDE_FNATIC = "first_guide_fnatic_2.0";
	/**
	 * 是否第一次弹出权限引导
	 */
	protected static final String FIRST_SHOW_PERMISSION = "first_show_permission";
	/**
	 * 是否展示过打开应用商店按钮
	 */
	protected static final String FIRST_SHOW_STORE_PERMISSION = "first_show_store_permission";
	/**
	 * 是否点击过退出弹窗的不展示弹窗提示
	 */
	protected static final String IS_CLICK_FNATIC_EXIT_GUIDE = "is_click_fnatic_exit_guide";
	/**
	 * 是否展示退出悬浮弹窗
	 */
	protected static final String IS_SHOW_FNATIC_EXIT_GUIDE = "is_show_fnatic_exit_guide";
	/**
	 * 游戏时间多了提醒标记
	 */
	protected static final String LAST_GAME_DURATION_TIP = "last_game_duration_tip";
	/**
	 * 记录上次上报成功时间戳
	 */
	protected static final String LAST_REPORT_TIME = "last_report_time";
	/**
	 * The keys from here on mostly carry a "pref_" prefix, which is part of the stored name.
	 */
	protected static final String GOOGLE_GAID = "pref_google_gaid";
	protected static final String ACCOUNT_TOKEN = "pref_account_token";
	protected static final String MAIN_STRUCT = "pref_main_struct";
	protected static final String MAIN_STRUCT_MODULE_VERSION = "pref_main_struct_module_version";
	protected static final String MAIN_STRUCT_NEXT_INDEX = "pref_main_struct_next_index";
	protected static final String EXPLORE_ONLINE_IMAGE_BG = "pref_explore_online_image_bg";
	protected static final String ACCOUNT_USERNAME = "pref_account_username";
	protected static final String ACCOUNT_AVATAR_URL = "pref_account_avatar_url";
	protected static final String ACCOUNT_USER_ID = "pref_account_user_id";
	/**
	 * A separate key from FIRST_GUIDE_FNATIC, so the two flags are stored independently.
	 */
	protected static final String SHOW_GUIDE_FNATIC = "show_guide_fnatic";
	protected static final String ENTER_GAMES_PKG = "enter_games_pkg";
	public static final String MAGIC_VOICE_GUIDE = "magic_voice_guide";
	protected static final String IS_OPEN_FAST_START = "is_open_fast_start";

	protected static SharedPreferences getPrefs(Context context) {
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	protected static SharedPreferences.Editor getEditor(Context context) {
		// Each call returns a new Editor. Its edits take effect only once apply or commit is
		// called on that same editor.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
	}

}
