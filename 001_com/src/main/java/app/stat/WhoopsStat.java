/*
 * Stores version and upgrade state in the app's SharedPreferences and sends statistics events
 * through ComponentManager. Download version and release ids are plain int entries; the load
 * version and upgrade flags are JSON strings that are honored only when the stored id matches the
 * one the caller asks about. The upgrade report methods read a flag, send only if it is unset,
 * then set it, so a second call with the same type and original version sends nothing while the
 * flag stays set. Every read falls back to 0 or false when preferences are missing or the stored
 * text cannot be parsed.
 */
package app.stat;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import prefs.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 中台Whoops状态状态统计上报类
 */
public class WhoopsStat {
    private static String TAG = "stat_whoops";
    public static final String PREF_DOWN_VERSION_ID = "pref.whoops.down.versionid.";
    public static final String PREF_DOWN_RELEASE_ID = "pref.whoops.down.releaseid.";
    public static final String PREF_LOAD_VERSION_ID = "pref.whoops.load.versionid.";
    public static final String PREF_UPGRADE_LOAD_SUCCESS = "pref.whoops.upgrade.loadsuccess.";
    public static final String PREF_UPGRADE_LOAD_FAIL = "pref.whoops.upgrade.loadfail.";
    public static final String PREF_UPGRADE_PATCH_FAIL = "pref.whoops.upgrade.patchfail.";
    public static final String PREF_UPGRADE_DOWN_SUCCESS = "pref.whoops.upgrade.downsuccess.";
    public static final String KEY_VERSION_ID = "key_versionid";
    public static final String KEY_IS_LOAD = "key_isload";
    public static final String KEY_BASE_VERSION = "key_base_version";

    /**
     * Looked up on each call rather than cached; every caller returns early or falls back to a
     * default when this gives null.
     */
    private static SharedPreferences prefs() {
        return PrefUtil.getSharedPreferences(AppUtil.getAppContext());
    }

    /**
     * Example: key("a", "b") gives "a_b"; a null lastName returns key unchanged.
     */
    public static String key(String key, String lastName) {
        return null != lastName ? key + "_" + lastName : key;
    }

    public static void setDownReleaseId(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        // The id is stored under the prefix plus the caller's key, so each key has its own entry;
        // apply writes to disk in the background.
        editor.putInt(PREF_DOWN_RELEASE_ID + key, value);
        editor.apply();
    }

    public static int getDownReleaseId(String key) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return 0;
        }
        // 0 is also what a key that was never stored returns.
        return sp.getInt(PREF_DOWN_RELEASE_ID + key, 0);
    }

    public static void setDownVersionId(String key, int value) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(PREF_DOWN_VERSION_ID + key, value);
        editor.apply();
    }

    public static int getDownVersionId(String key) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return 0;
        }
        return sp.getInt(PREF_DOWN_VERSION_ID + key, 0);
    }

    /**
     * Stores loadVersion together with the base version it was loaded against, as one JSON string,
     * so getLoadVersion can ignore it once the base changes.
     */
    public static void saveLoadVersion(String key, int originalVersion, int loadVersion) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        JSONObject jobj = new JSONObject();
        // The checked JSONException from put is swallowed, and whatever fields were added are
        // still saved.
        try {
            jobj.put(KEY_VERSION_ID, loadVersion);
            jobj.put(KEY_BASE_VERSION, originalVersion);
        } catch (Exception e) {
        }
        String value = jobj.toString();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_LOAD_VERSION_ID + key, value);
        editor.apply();
    }

    /**
     * Returns the stored load version only when its saved base equals originalVersion; example:
     * after saveLoadVersion(k, 5, 9), getLoadVersion(k, 5) returns 9 and getLoadVersion(k, 6)
     * returns 0.
     */
    public static int getLoadVersion(String key, int originalVersion) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return 0;
        }

        try {
            String value = sp.getString(PREF_LOAD_VERSION_ID + key, "");
            JSONObject jobj = new JSONObject(value);
            // getInt throws when the field is absent, which the catch turns into a result of 0.
            if (originalVersion == jobj.getInt(KEY_BASE_VERSION)) {
                return jobj.getInt(KEY_VERSION_ID);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Each flag prefix plus type names one entry holding a single versionId and boolean, so saving
     * for a new versionId overwrites the old one and only the latest version's state is kept per
     * flag and type.
     */
    private static void saveUpgradeState(boolean state, String flag, String type, int versionId) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(KEY_VERSION_ID, versionId);
            jobj.put(KEY_IS_LOAD, state);
        } catch (Exception e) {
        }
        String value = jobj.toString();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(flag + type, value);
        editor.apply();
    }

    public static void setUpgradeDown(boolean state, String type, int versionId) {
        saveUpgradeState(state, PREF_UPGRADE_DOWN_SUCCESS, type, versionId);
    }

    public static boolean isUpgradeDown(String type, int versionId) {
        return getBoolFlag(PREF_UPGRADE_DOWN_SUCCESS, type, versionId);
    }

    public static void setUpgradeLoaded(boolean state, String type, int versionId) {
        saveUpgradeState(state, PREF_UPGRADE_LOAD_SUCCESS, type, versionId);
    }

    public static boolean isUpgradeLoaded(String type, int versionId) {
        return getBoolFlag(PREF_UPGRADE_LOAD_SUCCESS, type, versionId);
    }

    public static void setUpgradeLoadFail(boolean state, String type, int versionId) {
        saveUpgradeState(state, PREF_UPGRADE_LOAD_FAIL, type, versionId);
    }

    public static boolean isUpgradeLoadFail(String type, int versionId) {
        return getBoolFlag(PREF_UPGRADE_LOAD_FAIL, type, versionId);
    }

    public static void setPatchFailed(boolean state, String type, int versionId) {
        saveUpgradeState(state, PREF_UPGRADE_PATCH_FAIL, type, versionId);
    }

    public static boolean isUpgradePatchFail(String type, int versionId) {
        return getBoolFlag(PREF_UPGRADE_PATCH_FAIL, type, versionId);
    }

    /**
     * Returns the stored boolean only when the entry's versionId equals the one asked for;
     * example: after saveUpgradeState(true, flag, "t", 3), asking with 3 gives true and asking
     * with 4 gives false.
     */
    private static boolean getBoolFlag(String flag, String type, int versionId) {
        boolean result = false;
        SharedPreferences sp = prefs();
        if (sp == null) {
            return result;
        }

        try {
            // A missing or malformed entry makes parsing throw, and the catch leaves result false.
            String value = sp.getString(flag + type, "");
            JSONObject jobj = new JSONObject(value);
            if (versionId == jobj.getInt(KEY_VERSION_ID)) {
                result = jobj.getBoolean(KEY_IS_LOAD);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static void reportDownloadOk(int originalVersionId, int newVersionId) {
        String type = StatKeys.EVENT_ID_LOAD_START;
        reportEvent(type, originalVersionId, newVersionId);
    }

    public static void reportDownloadFail(int originalVersionId, int newVersionId, String remark) {
        String type = StatKeys.EVENT_ID_LOAD_START;
        String opt = null;
        sendEvent(type, originalVersionId, newVersionId, opt, remark);
    }

    public static void reportLoadStart(int originalVersionId, int newVersionId) {
        reportEvent(StatKeys.EVENT_ID_DOWNLOAD_OK, originalVersionId, newVersionId);
    }

    private static void reportEvent(String type, int versionId, int releaseId) {
        sendEvent(type, versionId, releaseId, null, null);
    }

    /**
     * name, version and release are always set, with the ints written as decimal strings, while
     * opt and remark are added only when non-empty.
     */
    private static void sendEvent(String type, int versionId, int releaseId, String opt, String exception) {
        Map<String, String> map = new HashMap<>();
        map.put(StatKeys.KEY_NAME, type);
        map.put(StatKeys.KEY_VERSION, "" + versionId);
        map.put(StatKeys.KEY_RELEASE, "" + releaseId);
        if (!TextUtils.isEmpty(opt)) {
            map.put(StatKeys.KEY_OPT, opt);
        }

        if (!TextUtils.isEmpty(exception)) {
            map.put(StatKeys.KEY_REMARK, exception);
        }

        // When no stat service is registered nothing is sent and nothing is logged; the getter is
        // called again for the send itself.
        if (ComponentManager.getInstance().getCdoStat() != null) {
            String eventID = StatKeys.EVENT_ID_DOWNLOAD_START;
            // Every event goes out under the same event id, with type as the event name and the
            // current wall-clock time in milliseconds.
            ComponentManager.getInstance().getCdoStat().onEvent(eventID, type, System.currentTimeMillis(), map);

            // The log line prints opt and exception even when they are null or empty, unlike the
            // event map.
            ComponentManager.getInstance().getLogService().i(TAG
                    , "name="
                            + type
                            + ",versionId="
                            + versionId
                            + ",releaseId="
                            + releaseId
                            + ",opt="
                            + opt
                            + ",exception="
                            + exception);
        }
    }

    /**
     * The flag is checked and set by type and originalVersionId only, so a later call with the
     * same pair but a different newVersionId sends nothing.
     */
    public static void reportUpgradeDownOk(String type, int originalVersionId, int newVersionId) {
        if (! isUpgradeDown(type, originalVersionId)) {
            reportEvent(StatKeys.EVENT_ID_LOAD_OK, originalVersionId, newVersionId);
            setUpgradeDown(true, type, originalVersionId);
        }
    }

    public static void reportUpgradePatchFail(String type, int originalVersionId, int newVersionId, String opt, String exception) {
        // Same send-once pattern, keyed by type and originalVersionId, using the patch-fail flag.
        if (! isUpgradePatchFail(type, originalVersionId)) {
            sendEvent(StatKeys.EVENT_ID_UPGRADE, originalVersionId, newVersionId, opt, exception);
            setPatchFailed(true, type, originalVersionId);
        }
    }

    public static void reportLoadFail(String type, int originalVersionId, int newVersionId) {
        // reportLoadFail and reportPatchFail check and set the same load-fail flag, so whichever
        // runs first for a type and version blocks the other.
        if (! isUpgradeLoadFail(type, originalVersionId)) {
            reportEvent(StatKeys.EVENT_ID_PATCH_FAIL, originalVersionId, newVersionId);
            setUpgradeLoadFail(true, type, originalVersionId);
        }
    }

    public static void reportPatchFail(String type, int originalVersionId, int newVersionId, String exception) {
        if (! isUpgradeLoadFail(type, originalVersionId)) {
            sendEvent(StatKeys.EVENT_ID_PATCH_FAIL, originalVersionId, newVersionId, null, exception);
            setUpgradeLoadFail(true, type, originalVersionId);
        }
    }

    public static void reportEventWithRemark(String type, int originalVersionId, int newVersionId, String opt, String exception) {
        String remark = StatKeys.EVENT_ID_PATCH_FAIL;
        sendEvent(remark, originalVersionId, newVersionId, opt, exception);
    }

    public static void reportLoadOk(int originalVersionId, int newVersionId) {
        reportEvent(StatKeys.EVENT_ID_LOAD_FAIL, originalVersionId, newVersionId);
    }
}
