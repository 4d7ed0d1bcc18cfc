/*
 * Stand-in for the device vendor's framework class com.color.inner.content.res.ConfigurationWrapper,
 * which only exists on the vendor's devices. The vendor's extra configuration (accessibility and
 * theme change marks, flip font, UX icon config) has no platform field; it is kept here per
 * Configuration, 0 until set.
 */
package com.color.inner.content.res;

import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ConfigurationWrapper {
    private static final Map<Configuration, Map<String, Number>> EXTRA = new WeakHashMap<>();

    public static int getAccessibleChanged(Configuration config) {
        return get(config, "accessibleChanged").intValue();
    }

    public static void setAccessibleChanged(Configuration config, int value) {
        put(config, "accessibleChanged", value);
    }

    public static int getFlipFont(Configuration config) {
        return get(config, "flipFont").intValue();
    }

    public static int getThemeChanged(Configuration config) {
        return get(config, "themeChanged").intValue();
    }

    public static void setThemeChanged(Configuration config, int value) {
        put(config, "themeChanged", value);
    }

    public static long getThemeChangedFlags(Configuration config) {
        return get(config, "themeChangedFlags").longValue();
    }

    public static void setThemeChangedFlags(Configuration config, long value) {
        put(config, "themeChangedFlags", value);
    }

    public static long getUxIconConfig(Configuration config) {
        return get(config, "uxIconConfig").longValue();
    }

    public static void setUxIconConfig(Configuration config, long value) {
        put(config, "uxIconConfig", value);
    }

    private static synchronized Number get(Configuration config, String key) {
        Map<String, Number> values = EXTRA.get(config);
        Number value = values == null ? null : values.get(key);
        return value == null ? 0 : value;
    }

    private static synchronized void put(Configuration config, String key, Number value) {
        Map<String, Number> values = EXTRA.get(config);
        if (values == null) {
            values = new HashMap<>();
            EXTRA.put(config, values);
        }
        values.put(key, value);
    }
}
