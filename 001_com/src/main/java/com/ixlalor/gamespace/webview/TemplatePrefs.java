package com.ixlalor.gamespace.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.nearme.common.util.AppUtil;
import prefs.PrefUtil;

import org.json.JSONObject;

public class TemplatePrefs {

    public static boolean isLoadSuccess(String suffix, int baseVersion) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return false;
        String jsonString = "";
        String key = "pref.template.upgrade.loadsuccess." + suffix;

        try {
            jsonString = prefs.getString(key, "");
            JSONObject jsonObject = new JSONObject(jsonString);
            if (baseVersion == jsonObject.getInt("key_versionid")) {
                return jsonObject.getBoolean("key_isload");
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isLoadFail(String suffix, int baseVersion) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return false;
        String jsonString = "";
        String key = "pref.template.upgrade.loadfail." + suffix;
        try {
            jsonString = prefs.getString(key, "");
            JSONObject jsonObject = new JSONObject(jsonString);
            if (baseVersion == jsonObject.getInt("key_versionid")) {
                return jsonObject.getBoolean("key_isload");
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int getLoadedVersionId(String name, int key) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return 0;
        String jsonString = "";
        String dataKey = "pref.template.load.versionid." + name;
        try {
            jsonString = prefs.getString(dataKey, "");
            JSONObject jsonObject = new JSONObject(jsonString);
            if (key == jsonObject.getInt("key_base_version")) {
                return jsonObject.getInt("key_versionid");
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static int getReleaseId(String suffix) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return 0;
        String key = "pref.template.down.releaseid." + suffix;
        return prefs.getInt(key, 0);
    }

    public static int getVersionId(String suffix) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return 0;
        String key = "pref.template.down.versionid." + suffix;
        return prefs.getInt(key, 0);
    }

    public static void setLoadSuccess(boolean isLoad, String suffix, int baseVersion) {
        String key = "pref.template.upgrade.loadsuccess.";
        setLoadState(isLoad, key, suffix, baseVersion);
    }

    public static void setLoadFail(boolean isLoad, String suffix, int baseVersion) {
        String key = "pref.template.upgrade.loadfail.";
        setLoadState(isLoad, key, suffix, baseVersion);
    }

    private static void setLoadState(boolean isLoad, String key, String suffix, int baseVersion) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("key_versionid", baseVersion);
            jsonObject.put("key_isload", isLoad);
        } catch (Exception e) {
        }
        jsonString = jsonObject.toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key + suffix, jsonString);
        editor.apply();
    }

    public static void setReleaseId(String suffix, int releaseId) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        String key = "pref.template.down.releaseid." + suffix;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, releaseId);
        editor.apply();
    }

    public static void setVersionId(String suffix, int versionId) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        String key = "pref.template.down.versionid." + suffix;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, versionId);
        editor.apply();
    }

    public static void setLoadedVersion(String name, int key, int value) {
        SharedPreferences prefs = getPrefs();
        if (prefs == null) return;
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("key_versionid", value);
            jsonObject.put("key_base_version", key);
        } catch (Exception e) {
        }
        jsonString = jsonObject.toString();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref.template.load.versionid." + name, jsonString);
        editor.apply();
    }

    public static void recordLoadSuccess(String suffix, int version, int curVersion) {
        if (!isLoadSuccess(suffix, version)) {
            setLoadSuccess(true, suffix, version);
        }
    }

    public static void recordLoadFail(String suffix, int version, int curVersion) {
        if (!isLoadFail(suffix, version)) {
            setLoadFail(true, suffix, version);
        }
    }
    private static SharedPreferences getPrefs() {
        Context context = AppUtil.getAppContext();
        return PrefUtil.getSharedPreferences(context);
    }

    public static String buildKey(String dir, String suffix) {
        return suffix != null ? (dir + "_" + suffix) : dir;
    }
}
