package com.oplus.games.core;

import com.oplus.games.core.utils.StringDecoder;

public class AppConstants {
    /** The system gallery that opens a moment's picture or video. */
    public static final String GALLERY_PACKAGE = app.gamespace.GamespaceConstants.GALLERY_PACKAGE;
    /** The gallery tried when the system gallery is not installed. */
    public static final String MOMENTS_GALLERY_PACKAGE = "com.android.gallery3d";

    /**
     * application key & application secret
     */
    public static String getAppKeyForEnv() {
        String flavor = "oosExp";
        if (flavor.toLowerCase().contains("global")) {
            return "APP_KEY_GLOBAL_PLACEHOLDER";
        } else if (flavor.toLowerCase().contains("gamespaceui")) {
            return "APP_KEY_GAMESPACEUI_PLACEHOLDER";
        } else if (flavor.toLowerCase().contains("oos")) {
            return "APP_KEY_OOS_PLACEHOLDER";
        } else {
            return "";
        }
    }

    public static String getAppSecretForEnv() {
        String flavor = "oosExp";

        if (flavor.toLowerCase().contains("global")) {
            return "APP_SECRET_GLOBAL_PLACEHOLDER";
        } else if (flavor.toLowerCase().contains("gamespaceui")) {
            return "APP_SECRET_GAMESPACEUI_PLACEHOLDER";
        } else if (flavor.toLowerCase().contains("oos")) {
            return "APP_SECRET_OOS_PLACEHOLDER";
        } else {
            return "";
        }
    }

    // STATIC VALUE
    public static final String MOMENTS_MODEL_EXTRA_KEY = "moments_app_model_extra_key";
    /** The system game installer, the one caller the silent install provider answers. */
    public static final String ALLOWED_CALLER_PACKAGE = "com.ixlalor.gameinstaller";
    public static final String SAFE_PERMISSION = "oplus.permission.OPLUS_COMPONENT_SAFE";
    public static final String UPDATE_RUS_SERVICE_ACTION = "oplus.intent.action.UPDATE_RUS_SERVICE";
    public static final String REFRESH_DEFAULT_VALUE_ACTION = "oplus.intent.action.REFRESH_DEFAULT_VALUE";
    public static final String UPDATE_RUS_TYPE_KEY = "update_rus_type";
    public static final String APP_WHITE_LIST_KEY = "app_white_list";
    public static final String NOTIFICATION_SERVICE_CLASS = "com.games.view.toolbox.main.notification.AppNotificationService";
    public static final String SWITCH_CHANGE_ACTION = "oplus.intent.action.SWITCH_CHANGE";

    // ===================== Path definition =====================
    // main home page
    public static final String MAIN_HOME_PATH = "/main/home";
    public static final String TOOLKIT_DATA_PATH = "/toolkit/data";
    public static final String TOOLKIT_MOMENTS_PATH = "/toolkit/moments";

    // ======================= URI CODE ==========================
    public static final int PROVIDER_CODE = 20297;

    // GamePackage
    public static final String GAMESPACE_PACKAGE = "com.oplus.games";
    public static final String MARKET_PACKAGE = "com.heytap.market";
    public static final String EPIC_PORTAL_PACKAGE = "com.epicgames.portal";
    public static final String OTHER_APPS_PACKAGE = "com.other.apps";

    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String TELEGRAM_PACKAGE = "org.telegram.messenger";
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String DISCORD_PACKAGE = "com.discord";
    public static final String FORTNITE_PACKAGE = "com.epicgames.fortnite";
    public static final String TENCENT_IG_PACKAGE = "com.tencent.ig";


    // ==================== PREFIX ======================= //
    public static final String COCOS_GAMES_PREFIX = "cocos.games";
    public interface MarketUpgradeKeys {
        String UPGRADE_SETTINGS_KEY = "sp_upgrade_settings_for_market";

        int RESULT_FAILURE = -1;
        int RESULT_SUCCESS = 1;
        int RESULT_PENDING = 2;

        String SAU_SUFFIX = ".su";
        int STATE_UNSET = -1;
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_PAUSED = 2;
        int STATE_DONE = 3;

        String WRITE_RESULT_KEY = "sp_write_sau_provider_result";
        int WRITE_RESULT_CODE = 1;
    }

    public interface CocosKeys {
        String COCOS_AVAILABLE_KEY = "cocos_available";
    }

    public interface ViewKeys {
        String VIEW_ID_KEY = "viewId";
        String INDEX_KEY = "index";
        int DEFAULT_VIEW_TYPE = 0x01;
    }

    public static final String LOOKUP_NAME_01 = StringDecoder.decode("");
    public static final String LOOKUP_NAME_02 = StringDecoder.decode("");
    public static final String LOOKUP_NAME_03 = StringDecoder.decode("");
    public static final String LOOKUP_NAME_04 = StringDecoder.decode("");


    public static final String LOOKUP_NAME_05 = StringDecoder.decode("");
    public static final String LOOKUP_NAME_06 = StringDecoder.decode("");
    public static final String LOOKUP_NAME_07 = StringDecoder.decode("");

    public static final String LOOKUP_PACKAGE_08 = StringDecoder.decode("");

    public static final String LOOKUP_VALUE_01 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_02 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_03 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_04 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_05 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_06 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_07 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_08 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_09 = StringDecoder.decode("");
    public static final String LOOKUP_VALUE_10 = StringDecoder.decode("");

    public interface DynamicFeatureKeys {
        String DYNAMIC_FEATURE_COOL_EX = "dynamic_feature_cool_ex";
    }

    public static final String MODE_TITLE_PACKAGE = "com.android.settings";
    public static final String SPECIFIC_PRODUCT_FIRST = "";
    public static final String SPECIFIC_PRODUCT_SECOND = "";
    public static final String SECONDARY_DIALER_PACKAGE = "com.google.android.dialer";
    public static final String STORE_PACKAGE_NAME = "com.android.vending";
}
