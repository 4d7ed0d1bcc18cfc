package settings;

import android.content.Context;
import android.os.Bundle;

import com.heytap.games.client.module.statis.page.StatLog;

import gamespace.GameSpaceProviderHelper;

/**
 * Process-wide proxy reading and writing secure settings through the game space provider.
 */
public class SecureSettingsProxy {
    private static final String TAG = "SecureProxy";

    private static volatile SecureSettingsProxy instance;

    private Context context;

    private SecureSettingsProxy(Context context) {
        // The application context is kept so a short-lived Activity is not held by the singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Unlocked lazy creation; two threads racing here can each build an instance, and the last one
     * is kept.
     */
    public static SecureSettingsProxy getInstance(Context context) {
        if (instance == null) {
            instance = new SecureSettingsProxy(context);
        }
        return instance;
    }

    /**
     * Returns null both when the call fails and when the provider returns no bundle; callers then
     * fall back to defaults.
     */
    private SettingsBundle query(SettingsBundle request) {
        try {
            Bundle bundle = GameSpaceProviderHelper.getInstance(context).callOpSettings("get_settings_secure", request.getBundle());
            StatLog.logDebug("SecureProxy", "getResult: " + bundle);
            if (bundle != null) {
                return new SettingsBundle(bundle);
            }
        } catch (Exception e) {
            StatLog.logDebug("SecureProxy", "getResult fail: " + e.getMessage());
            return null;
        }
        return null;
    }

    private void store(SettingsBundle request) {
        // Unlike query, failures here are not caught and reach the caller.
        GameSpaceProviderHelper.getInstance(context).callOpSettings("put_settings_secure", request.getBundle());
    }

    public float getFloat(String key, float defaultValue) {
        // The default is sent along with the type code, and is also used when the result lacks a
        // value.
        SettingsBundle result = query(SettingsBundle.forKey(key).setFloatValue(defaultValue));
        if (result != null) {
            return result.getFloatValue(defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        SettingsBundle result = query(SettingsBundle.forKey(key).setIntValue(defaultValue));
        if (result != null) {
            return result.getIntValue(defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        SettingsBundle result = query(SettingsBundle.forKey(key).setLongValue(defaultValue));
        if (result != null) {
            return result.getLongValue(defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key) {
        // Type code 4 is TYPE_STRING; a null result gives null, not a default.
        SettingsBundle result = query(SettingsBundle.forKey(key).setValueType(4));
        if (result == null) {
            return null;
        }
        return result.getStringValue();
    }

    public void putFloat(String key, float value) {
        store(SettingsBundle.forKey(key).setFloatValue(value));
    }

    public void putInt(String key, int value) {
        store(SettingsBundle.forKey(key).setIntValue(value));
    }

    public void putLong(String key, long value) {
        store(SettingsBundle.forKey(key).setLongValue(value));
    }

    public void putString(String key, String value) {
        store(SettingsBundle.forKey(key).setStringValue(value));
    }
}
