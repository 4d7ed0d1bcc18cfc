/*
 * Wraps a private SharedPreferences file named after the app package plus "_config_prefs". The
 * handle is static, so each constructor call replaces it for all instances. Writes use apply and
 * so persist asynchronously, and getString without a default yields an empty string.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置SP
 */
public class ConfigPrefs {

    private static final String SUFFIX = "_config_prefs";

    private static SharedPreferences prefs;

    public ConfigPrefs(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + SUFFIX, Context.MODE_PRIVATE);
    }

    public void clear2() {
        prefs.edit().clear().apply();
    }

    public int getInt(String key, int defV) {
        return prefs.getInt(key, defV);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defV) {
        return prefs.getString(key, defV);
    }

    public void putInt2(String key, int v) {
        prefs.edit().putInt(key, v).apply();
    }

    public void putString2(String key, String v) {
        prefs.edit().putString(key, v).apply();
    }
}
