package com.oplus.games.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nearme.common.util.AppUtil;

/**
 * The upgrade settings kept for the market, in the private preference file "upgrade_settings".
 */
public class UpgradeSettings {

    private static final String PREFS_NAME = "upgrade_settings";

    private static final UpgradeSettings INSTANCE = new UpgradeSettings();

    public static UpgradeSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppUtil.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
