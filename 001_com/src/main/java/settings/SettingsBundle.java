package settings;

import android.os.Bundle;

/**
 * Wraps a Bundle with a key, a value and a type code that say which setting to read or write.
 */
public class SettingsBundle {

    /**
     * Action names passed as the method of a settings call; each proxy uses the pair for its own
     * table.
     */
    public static final String PUT_GLOBAL_ACTION = "put_settings_global";
    public static final String GET_GLOBAL_ACTION = "get_settings_global";
    public static final String PUT_SECURE_ACTION = "put_settings_secure";
    public static final String GET_SECURE_ACTION = "get_settings_secure";
    public static final String PUT_SYSTEM_ACTION = "put_settings_system";
    public static final String GET_SYSTEM_ACTION = "get_settings_system";

    public static final String KEY_KEY = "key_key";
    public static final String KEY_VALUE_TYPE = "key_value_type";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_USER_HANDLE = "key_user_handle";
    public static final String IS_FOR_USER = "is_for_user";

    /**
     * Type codes stored under KEY_VALUE_TYPE; each typed setter writes its code along with the
     * value.
     */
    public static final int TYPE_INT = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_LONG = 3;
    public static final int TYPE_STRING = 4;

    public static final int TYPE_CODE_5 = 5;
    public static final int TYPE_CODE_6 = 6;

    private Bundle bundle;

    public static SettingsBundle forKey(String key) {
        return new SettingsBundle().setKey(key);
    }

    public SettingsBundle() {
        this.bundle = new Bundle();
    }

    public SettingsBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public float getFloatValue(float defaultValue) {
        return this.bundle.getFloat(KEY_VALUE, defaultValue);
    }

    public int getIntValue(int defaultValue) {
        return this.bundle.getInt(KEY_VALUE, defaultValue);
    }

    public String getKey() {
        // Returns null when no key has been set.
        return this.bundle.getString(KEY_KEY, null);
    }

    public long getLongValue(long defaultValue) {
        return this.bundle.getLong(KEY_VALUE, defaultValue);
    }

    public String getStringValue() {
        return this.bundle.getString(KEY_VALUE);
    }

    public String getStringValueOrDefault(String defaultValue) {
        return this.bundle.getString(KEY_VALUE, defaultValue);
    }

    public int getValueType() {
        // Returns 0 when no type has been set, which matches none of the defined codes.
        return this.bundle.getInt(KEY_VALUE_TYPE, 0);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public SettingsBundle setFloatValue(float _float) {
        this.bundle.putInt(KEY_VALUE_TYPE, TYPE_FLOAT);
        this.bundle.putFloat(KEY_VALUE, _float);
        return this;
    }

    public SettingsBundle setIntValue(int _int) {
        this.bundle.putInt(KEY_VALUE_TYPE, TYPE_INT);
        this.bundle.putInt(KEY_VALUE, _int);
        return this;
    }

    public SettingsBundle setKey(String key) {
        this.bundle.putString(KEY_KEY, key);
        return this;
    }

    public SettingsBundle setLongValue(long _long) {
        this.bundle.putInt(KEY_VALUE_TYPE, TYPE_LONG);
        this.bundle.putLong(KEY_VALUE, _long);
        return this;
    }

    public SettingsBundle setStringValue(String string) {
        this.bundle.putInt(KEY_VALUE_TYPE, TYPE_STRING);
        this.bundle.putString(KEY_VALUE, string);
        return this;
    }

    /**
     * Marks the request as per-user and records which user it is for.
     */
    public SettingsBundle setUser(int userHandle) {
        this.bundle.putBoolean(IS_FOR_USER, true);
        this.bundle.putInt(KEY_USER_HANDLE, userHandle);
        return this;
    }

    /**
     * Sets only the type code, for reads that have no value to send, such as string queries.
     */
    public SettingsBundle setValueType(int type) {
        this.bundle.putInt(KEY_VALUE_TYPE, type);
        return this;
    }
}
