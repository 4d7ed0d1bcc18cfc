package com.heytap.miniplayer.extra;

import java.lang.reflect.Method;

/**
 * Reads a system property of the device; an unset or unreadable property reads as "".
 */
public final class ExtraProperties {

    private ExtraProperties() {
    }

    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            Object value = method.invoke(null, key, "");
            return value != null ? value.toString() : "";
        } catch (Throwable e) {
            return "";
        }
    }
}
