package com.oplus.games.core;

import android.content.Context;
import android.content.SharedPreferences;

public class EngineerPrefs {
    protected static final String PREFS_NAME = "engineer_mode";
    protected static final String ENV_KEY = "pref_key_engineer_env";
    protected static final String REGION_KEY = "pref_key_engineer_region";
    protected static final String MODE_KEY = "pref_key_engineer_mode";
    protected static final String GRAY_KEY = "pref_key_engineer_gray";
    public static final int ENV_CODE_1 = 1;
    public static final int ENV_CODE_21 = 21;
    public static final int ENV_CODE_22 = 22;
    public static final int ENV_CODE_3 = 3;
    public static final int ENV_CODE_4 = 4;

    public static int getEnv(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(ENV_KEY, CoreBuildConfig.STATUS_ENABLED);
    }

    public static String getRegion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(REGION_KEY, "");
    }

    // The stored value is read but engineer mode always reports disabled
    public static Boolean isEngineerMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.getBoolean(MODE_KEY, false);
        return Boolean.FALSE;
    }

    // The stored value is read but gray always reports disabled
    public static Boolean isGrayEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.getBoolean(GRAY_KEY, false);
        return Boolean.FALSE;
    }

    public static void setEnv(Context context, int env) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(ENV_KEY, env);
        edit.apply();
    }

    public static void setRegion(Context context, String region) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(REGION_KEY, region);
        edit.apply();
    }

    public static void setEngineerMode(Context context, boolean isEngineer) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(MODE_KEY, isEngineer);
        edit.apply();
    }

    public static void setGrayEnabled(Context context, boolean isGrayEnabled) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(GRAY_KEY, isGrayEnabled);
        edit.apply();
    }
}
