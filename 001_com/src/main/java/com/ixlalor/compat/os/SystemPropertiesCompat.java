package com.ixlalor.compat.os;

import android.os.SystemProperties;

/**
 * System property reads and writes through the platform's android.os.SystemProperties.
 */
public class SystemPropertiesCompat {

    /** The property's value, or "" when it is unset. */
    public static String get(String key) {
        return SystemProperties.get(key);
    }

    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SystemProperties.getBoolean(key, def);
    }

    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
}
