package cocos;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge.DebugFlags;

/**
 * Whether the Cocos instant games show in the game space, the switch of the settings screen.
 */
public class CocosConfig {

    private static final String PREFS_NAME = "cocos_config";
    private static final String ENABLED_KEY = "cocos_enabled";

    private static CocosConfig instance;

    private final SharedPreferences prefs;

    private CocosConfig(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CocosConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CocosConfig(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isSupported(Context context) {
        return DebugFlags.isCocosSupported();
    }

    public boolean isEnabled() {
        return prefs.getBoolean(ENABLED_KEY, true);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(ENABLED_KEY, enabled).apply();
    }
}
