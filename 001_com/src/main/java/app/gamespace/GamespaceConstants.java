/*
 * Gathers compile-time constants in one place: package names, string keys, intent extra keys,
 * launch-string prefixes, directory names, request codes, selection modes and log levels. Nothing
 * here runs logic, and these static final primitives and Strings are inlined into every class that
 * reads them, so changing a value means recompiling those callers.
 */
package app.gamespace;

public class GamespaceConstants {

    public static final String DISCOVER_APP_ID = "discover.app";
    public static final String ADD_GAMES_ID = "add.games";
    public static final String EPIC_GAMES_PACKAGE = "com.epicgames.portal";
    public static final String COCOS_GAMES_HOST = "cocos.games";
    public static final String OTHER_APPS_PACKAGE = "com.other.apps";

    /**
     * Interface fields are implicitly public static final, so these behave exactly like the
     * class-level constants.
     */
    public interface CocosKeys {
        public static final String COCOS_AVAILABLE_KEY = "cocos_available";
    }

    /**
     * These six values reappear under identical names in ShareTargetConstants; keep both copies in
     * step when editing either.
     */
    public static final String QUICK_REPLY_IM_LIST_KEY = "op_quickreply_im_list";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String SCREEN_RECORD_PACKAGE = "com.ixlalor.screenrecord";
    public static final String SCREENSHOT_PACKAGE = "com.ixlalor.screenshot";
    /**
     * Starts with a slash, unlike the bare directory names app_pictures, app_json and Download
     * further down.
     */
    public static final String EPIC_GAMES_DIR = "/Epic_Games";
    public static final String LAUNCHER_PACKAGE = "net.oneplus.launcher";
    public static final String GALLERY_PACKAGE = "com.ixlalor.gallery";
    public static final String CONFIG_TOKEN = "YOUR_CONFIG_TOKEN";
    public static final String SHORTCUT_VERSION = "88";

    /**
     * Same key and default as ShareTargetConstants.ShareIndexKeys.
     */
    public interface IndexKeys {
        public static final String INDEX_KEY = "index";
        public static final int DEFAULT_INDEX = 1;
    }

    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PENDING = 1;
    /**
     * These flags are Strings holding "1" and "0", unlike the int STATUS values above, so compare
     * them with equals rather than ==.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String TYPE_WEB = "web";
    /**
     * Each prefix includes its trailing colon.
     */
    public static final String OPEN_APP_PREFIX = "OpenApp:";
    public static final String OPEN_SHORTCUT_PREFIX = "OpenShortcut:";
    public static final String OPEN_QUICK_PAY_PREFIX = "OpenQuickPay:";
    public static final String APP_PICTURES_DIR = "app_pictures";
    public static final String APP_JSON_DIR = "app_json";
    public static final String DOWNLOAD_DIR_NAME = "Download";

    /**
     * Key spellings below mix snake_case and camelCase (srcKey, selectTab), so they must be copied
     * exactly.
     */
    public static final String EXTRA_TARGET_KEY = "target";
    public static final String EXTRA_VERSION_KEY = "version";
    public static final String EXTRA_WEB_URL_KEY = "web_url";
    public static final String EXTRA_ACTION_KEY = "action";
    public static final String EXTRA_DATA_REPORT_KEY = "data_report";
    public static final String EXTRA_MOMENTS_MEDIA_KEY = "moments_media_extra_key";
    public static final String EXTRA_MOMENTS_APP_MODEL_KEY = "moments_app_model_extra_key";
    public static final String EXTRA_BASE_PREFERENCE_FRAGMENT_KEY = "base_preference_fragment_extra_key";
    /**
     * Same value as RequestCodes.REQUEST_CODE_BASE.
     */
    public static final int REQUEST_CODE_BASE = 100;
    public static final int REQUEST_CODE_FINAL = 999;
    public static final int REQUEST_CODE_LAUNCH = 1004;
    public static final int REQUEST_CODE_DOWNLOAD = 1005;
    public static final int REQUEST_CODE_CAMERA = 1004;
    public static final String EXTRA_SRC_KEY = "srcKey";
    public static final String EXTRA_TID_KEY = "tid";
    public static final String EXTRA_TYPE_KEY = "type";
    public static final String EXTRA_SELECT_TAB_KEY = "selectTab";
    public static final int REQUEST_CODE_SHARE = 20297;
    public static final int REQUEST_CODE_SCAN = 68;

    public static final int SELECTION_NONE = 0;
    public static final int SELECTION_SINGLE = 1;
    public static final int SELECTION_MULTIPLE = 2;
    public static final String QUICK_LAUNCH_APPS_KEY = "op_quick_launch_apps";
    public static final String GAME_MODE_APPS_KEY = "game_mode_apps";
    public static final String GAME_MODE_DISABLE_AUTO_BRIGHTNESS_KEY = "game_mode_disable_auto_brightness";
    public static final String GAME_MODE_THIRD_PARTY_CALLS_KEY = "game_mode_3rd_party_calls";
    public static final String GAME_MODE_SPEAKER_ANSWER_KEY = "game_mode_speaker_answer";
    public static final String GAME_MODE_REMOVED_PACKAGES_KEY = "op_gamemode_removed_packages_by_user";
    /**
     * These byte values line up with the levels BaseLogger passes to writeLog for d, i and w,
     * which AndroidLogger sends to Log.d, Log.i and Log.w.
     */
    public static final byte LEVEL_DEBUG = 2;
    public static final byte LEVEL_INFO = 3;
    public static final byte LEVEL_WARN = 4;

}
