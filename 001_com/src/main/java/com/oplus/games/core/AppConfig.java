package com.oplus.games.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import log.Logger;

/**
 * Holds list-valued configs by key and the application context.
 */
public class AppConfig {
    private static final String TAG = "AppConfig";
    private static final HashMap<String, ArrayList<String>> configs = new HashMap<>();
    private static boolean loaded = false;
    private static Context context;

    private static void checkLoaded() {
        if (!loaded) {
            throw new IllegalStateException("loadConfigs() not called");
        }
    }

    public static int getInt(String configKey) {
        String config = getString(configKey);
        if (config == null) return 0;
        try {
            return Integer.valueOf(config);
        } catch (NumberFormatException ignored) {
            Logger.error(TAG, "Key '" + configKey + "' does not point to an int config");
            return 0;
        }
    }

    public static boolean getBoolean(String configKey) {
        String config = getString(configKey);
        if (config == null) return false;
        return config.equals("1") || config.equalsIgnoreCase("true");
    }

    public static String getString(String configKey) {
        checkLoaded();
        ArrayList<String> values = configs.get(configKey);
        if ((values == null) || (values.size() <= 0))
            return null;

        return values.get(0);
    }

    public static ArrayList<String> getStringList(String configKey) {
        checkLoaded();
        ArrayList<String> values = configs.get(configKey);
        if (values != null) {
            return new ArrayList<String>(values);
        }
        return new ArrayList<String>();
    }

    @Deprecated
    public static void init(Context context) {
        if (loaded) {
            return;
        }

        loaded = true;
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        String config = getString(key);
        if (config == null) return defaultValue;
        try {
            return Integer.valueOf(config);
        } catch (NumberFormatException ignored) {
            Logger.error(TAG, "Key '" + key + "' does not point to an int config");
            return defaultValue;
        }
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        String config = getString(key);
        if (config == null) return defaultValue;
        try {
            return Long.valueOf(config);
        } catch (NumberFormatException ignored) {
            Logger.error(TAG, "Key '" + key + "' does not point to an long config");
            return defaultValue;
        }
    }
}
