/*
 * Holds shared compile-time constants: settings keys, package names, intent extra keys, intent
 * action strings, on and off state values, two numeric limits and two box type codes.
 */
package com.oplus.games.mygames;

public class AppConstants {

    public static final String SPEAKER_ANSWER_KEY = "game_mode_speaker_answer";
    public static final String DISABLE_AUTO_BRIGHTNESS_KEY = "game_mode_disable_auto_brightness";
    public static final String GAME_MODE_APPS_KEY = "game_mode_apps";
    public static final String EPIC_PORTAL_PKG = "com.epicgames.portal";
    public static final String OTHER_APPS_PKG = "com.other.apps";
    public static final String COCOS_GAMES_PKG = "cocos.games";
    /**
     * Has the same value as EPIC_PORTAL_PKG, so a comparison against either constant matches the
     * same package.
     */
    public static final String EPIC_PORTAL_PKG_ALT = "com.epicgames.portal";

    public static final int STATE_ENABLED = 1;
    public static final int STATE_DISABLED = 0;

    // extra key
    public static final String WEB_URL_EXTRA_KEY = "web_url";
    public static final String MOMENTS_MEDIA_EXTRA_KEY = "moments_media_extra_key";
    public static final String MOMENTS_APP_MODEL_EXTRA_KEY = "moments_app_model_extra_key";
    public static final String BASE_PREFERENCE_FRAGMENT_EXTRA_KEY = "base_preference_fragment_extra_key";

    public static final int DEFAULT_LIMIT = 100;
    public static final int MAX_LIMIT = 999;

    public static final String ACTION_GAME_BOX_SHOCK = "oplus.intent.action.GAME_BOX_SHOCK";
    public static final String ACTION_GAME_BOX_HQV = "oplus.intent.action.GAME_BOX_HQV";

    /**
     * Integer codes for the SHOCK and HQV variants, kept distinct (1 and 2) so callers can switch
     * on them.
     */
    public static final int GAME_BOX_TYPE_SHOCK = 1;
    public static final int GAME_BOX_TYPE_HQV = 2;
}
