/*
 * Keeps per-game shock settings in the games provider's shock table, where each row is keyed by
 * pkg_name and holds a state and a switch_on_time, and wraps device capability checks and
 * ShockAiBridge calls. updateShockDbOnRomUpdate reconciles the table's rows against a package map
 * and inserts new rows with state 0. Per-game changes go through updateShockState.
 * setAllGamesSwitchState links the table to AppListDao's type-1 list: switching off first saves
 * the packages whose state is "1" through syncShockAppsToDb, and switching on later restores state
 * 1 from that list. Bridge calls are made only when isShockCustomizeSupported returns true.
 */
package com.oplus.games.mygames.ui.settings.shock;

import games.provider.GamesContract;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.games.core.utils.CollectionUtils;
import com.oplus.games.mygames.db.AppListDao;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.utils.GamesLog;
import com.oplus.games.mygames.utils.PackageUtils;

import app.bridge.KeepScreenOn;

import log.Logger;

import haptic.ShockAiBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalbeVexUtils {
    private static final String HAPTIC_V2_FEATURE = "oplus.software.haptic_vibrator_v2.support";
    private static final String TAG = "CalbeVexUtils";
    /**
     * String form of state 1, used as the selection argument in getShockOnApps; it matches the
     * integer 1 that setGameSwitchState writes.
     */
    public static final String STATE_ON = "1";


    /**
     * Returns true when the shock table has at least one row for pkgName. A null cursor or any
     * exception from the query gives false, and the finally block closes the cursor on every path.
     */
    public static boolean isAppSupportShock(Context context, String pkgName) {
        boolean supported = true;
        String[] projection = {"pkg_name"};
        String[] selectionArgs = {pkgName};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_SHOCK_TABLE_URI, projection, "pkg_name=?", selectionArgs, null);
            if (cursor == null) {
                GamesLog.debugTagged(TAG, "appHasSupportShock cursor is null!");
                return false;
            }
            if (cursor.getCount() <= 0) {
                supported = false;
            }
            return supported;
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "appHasSupportShock failed: " + e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the listed packages one at a time, with one provider call each; a null or empty list
     * does nothing.
     */
    public static void deleteShockApps(Context context, List<String> list) {
        if (list != null && list.size() > 0) {
            GamesLog.debugTagged(TAG, "doDeleteShockDB needAddShockAppList:" + list.toString());
            for (String pkgName : list) {
                deleteShockApp(context, pkgName);
            }
        }
    }

    /**
     * Returns true only when exactly one row was removed, so no match and duplicate rows for the
     * package both give false.
     */
    public static boolean deleteShockApp(Context context, String pkgName) {
        int delete = context.getContentResolver().delete(GamesContract.GAME_SHOCK_TABLE_URI, "pkg_name=?", new String[]{pkgName});
        GamesLog.debugTagged(TAG, "doDeleteShockDB delete from gamespace db count = " + delete);
        return delete == 1;
    }

    private static void insertShockApps(Context context, List<String> list) {
        if (list != null && list.size() > 0) {
            GamesLog.debugTagged(TAG, "doInsertListShockDB :" + list.toString());
            for (String pkgName : list) {
                insertShockApp(context, pkgName);
            }
        }
    }

    /**
     * New rows start with state 0 and switch_on_time 0, so a newly added game is off until
     * updateShockState changes it.
     */
    private static void insertShockApp(Context context, String pkgName) {
        GamesLog.debugTagged(TAG, "doInsertPkgShockDB pkgName:" + pkgName);
        ContentValues contentValues = new ContentValues();
        contentValues.put("pkg_name", pkgName);
        contentValues.put("state", 0);
        contentValues.put("switch_on_time", 0);
        context.getContentResolver().insert(GamesContract.GAME_SHOCK_TABLE_URI, contentValues);
    }

    /**
     * Makes the table's rows match the map's keys; the map's values are only logged. Example:
     * table {a, b} and keys {b, c} delete a, insert c and leave b alone, so b keeps its state.
     */
    public static void updateShockDbOnRomUpdate(Context context, Map<String, String> map) {
        List<String> shockAppPackageList = getShockAppPackageList(context);
        if (shockAppPackageList != null) {
            GamesLog.debugTagged(TAG, "doUpdateListShockDBWhenRomUpdate shockAppPackageList:" + shockAppPackageList.toString());
        }
        if (map != null) {
            GamesLog.debugTagged(TAG, "doUpdateListShockDBWhenRomUpdate appListSupportCalbeVexSet:" + map.toString());
        }
        List<String> needDeleteShockAppList = new ArrayList<>();
        if (shockAppPackageList != null && shockAppPackageList.size() > 0) {
            for (String pkgName : shockAppPackageList) {
                // With a null map nothing is queued for deletion, so a missing map never empties
                // the table.
                if (map != null && !map.containsKey(pkgName))
                    needDeleteShockAppList.add(pkgName);
            }
            GamesLog.debugTagged(TAG, "doUpdateListShockDBWhenRomUpdate needDeleteShockAppList:" + needDeleteShockAppList.toString());
        }
        List<String> needAddShockAppList = new ArrayList<>();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                Log.d(TAG, "doUpdateListShockDBWhenRomUpdate " + key + "  " + entry.getValue());
                // Packages that already have a row are skipped, so their state is kept and no
                // duplicate row is inserted.
                if (!CollectionUtils.isEmpty(shockAppPackageList) && shockAppPackageList.contains(key))
                    continue;
                needAddShockAppList.add(key);
            }
            GamesLog.debugTagged(TAG, "doUpdateListShockDBWhenRomUpdate needAddShockAppList:" + needAddShockAppList.toString());
        }
        // The delete and add lists are disjoint (in the table but not the map, and the reverse),
        // so running deletes first does not change the result.
        if (needDeleteShockAppList.size() > 0) {
            deleteShockApps(context, needDeleteShockAppList);
        }
        if (needAddShockAppList.size() > 0) {
            insertShockApps(context, needAddShockAppList);
        }
    }

    /**
     * Writes the state only when the package already has a row; an unknown package is neither
     * inserted nor changed.
     */
    public static void updatePkgShockState(Context context, String pkgName, int state) {
        boolean isAppSupportShock = isAppSupportShock(context, pkgName);
        GamesLog.debugTagged(TAG, "doUpdatePkgShockDB pkgName = " + pkgName + ", supportShock = " + isAppSupportShock);
        if (isAppSupportShock) {
            updateShockState(context, pkgName, state);
        }
    }

    /**
     * Collects the pkg_name of each row whose state equals "1". It returns an empty list, never
     * null, on a null cursor, on no rows or on a query exception.
     */
    public static List<String> getShockOnApps(Context context) {
        List<String> packageList = new ArrayList<>();
        String[] selectionArgs = {STATE_ON};
        Cursor cursor = null;
        try {
            // A null projection returns all columns, so the pkg_name index is looked up by name
            // below.
            cursor = context.getContentResolver().query(GamesContract.GAME_SHOCK_TABLE_URI, null, "state=?", selectionArgs, null);
            if (cursor == null || cursor.getCount() == 0) {
                GamesLog.debugTagged(TAG, "getAppByCalbeVexIsOn cursor is null!");
                return packageList;
            }
            int columnIndex = cursor.getColumnIndex("pkg_name");
            while (cursor.moveToNext()) {
                packageList.add(cursor.getString(columnIndex));
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getAppByCalbeVexIsOn failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packageList;
    }


    /**
     * Reads AppListDao's type-1 list, which syncShockAppsToDb writes, and not the shock table
     * itself.
     */
    public static List<String> getShockApps(Context context) {
        return AppListDao.getInstance(context).getDefaultSwitchAppsByType(1);
    }

    /**
     * Returns an empty map for an empty package name or when customization is unsupported;
     * otherwise it returns the bridge's map unchanged.
     */
    public static HashMap<String, Integer> getGameScene(String pkgName) {
        HashMap<String, Integer> gameScene = new HashMap<>();
        if (TextUtils.isEmpty(pkgName)) {
            return gameScene;
        }
        if (isShockCustomizeSupported() && !TextUtils.isEmpty(pkgName)) {
            gameScene = ShockAiBridge.impl.queryGameScene(pkgName);
        }
        Logger.debug(TAG, "getGameSceneInfo packageName:" + pkgName + " gameScene:" + gameScene);
        return gameScene;
    }

    /**
     * Returns false when the cursor is null, when there is no row for the package, or when the
     * query throws.
     */
    public static boolean getCalbeVexState(Context context, String pkgName) {
        Cursor cursor = null;
        boolean bool = false;

        String[] selectionArgs = new String[1];
        selectionArgs[0] = pkgName;

        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_SHOCK_TABLE_URI, null, "pkg_name=?", selectionArgs, null);
            if (cursor == null || cursor.getCount() == 0) {
                GamesLog.debugTagged(TAG, "getCalbeVexState cursor is null!");
                return false;
            }

            int index = cursor.getColumnIndex("state");
            boolean isState = false;
            // The last matching row decides the state
            while (cursor.moveToNext()) {
                if (cursor.getInt(index) == 1) {
                    isState = true;
                } else {
                    isState = false;
                }
                bool = isState;
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getCalbeVexState failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bool;
    }

    /**
     * Returns every non-null pkg_name in the shock table, whatever its state; on a null cursor or
     * an exception the list is empty.
     */
    private static List<String> getShockAppPackageList(Context context) {
        List<String> packageList = new ArrayList<>();
        String[] projection = {"pkg_name"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_SHOCK_TABLE_URI, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("pkg_name");
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndex);
                    if (string != null) {
                        packageList.add(string);
                    }
                }
                return packageList;
            }
            GamesLog.debugTagged(TAG, "getShockAppPackageList cursor is null!");
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getShockAppPackageList failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return packageList;
    }


    /**
     * Looks up the package's config string in AppMetaHelper.getSupportCalbeVexMap. A missing or
     * empty string gives false. Otherwise it is a substring test, so "x;support-ai=1;y" counts as
     * supported.
     */
    public static boolean isGameSupportShockAi(Context context, String pkg) {
        String config = AppMetaHelper.getSupportCalbeVexMap(context).get(pkg);
        GamesLog.debugTagged(TAG, "isCurrentGameSupportCalbeVexAi " + pkg + " config:" + config);
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        return config.contains("support-ai=1");
    }

    public static boolean isCalbeVexMainOn(Context context) {
        return AppMetaHelper.isCalbeVexMainSwitchOn(context);
    }

    /**
     * True when either the customize path or the AI feature flag is available.
     */
    public static boolean isShockSupported(Context context) {
        return isShockCustomizeSupported() || isShockAiFeatureSupported(context);
    }

    /**
     * Asks OplusFeatureConfigManager for the HAPTIC_V2_FEATURE flag.
     */
    public static  boolean isShockAiFeatureSupported(Context context) {
        boolean isSupport = OplusFeatureConfigManager.getInstance().hasFeature(HAPTIC_V2_FEATURE);
        GamesLog.debugTagged(TAG, "isSupportCalbeVexAi --->" + isSupport);
        return isSupport;
    }


    public static boolean isShockCustomizeSupported() {
        boolean isSupport = KeepScreenOn.isKeepScreenOn();
        GamesLog.debugTagged(TAG, "isSupportCalbeVexCustomize --->" + isSupport);
        return isSupport;
    }

    /**
     * Switching off saves the currently-on packages and then sets state 0 on every row. Switching
     * on sets state 1 only for the saved packages, so games that were off before stay off.
     * Example: a on and b off; off saves {a} and zeroes both; on sets a to 1 and leaves b at 0.
     */
    public static void setAllGamesSwitchState(Context context, boolean switchOn) {
        GamesLog.infoTagged(TAG, "setAllGamesSwitchState on:" + switchOn);
        if (switchOn) {
            for (String application : getShockApps(context)) {
                setGameSwitchState(context, application, switchOn);
            }
            return;
        }

        // This must run before the loop below, because once every state is 0 the saved list would
        // be empty.
        syncShockAppsToDb(context);
        for (String application : getShockAppPackageList(context)) {
            setGameSwitchState(context, application, switchOn);
        }
    }

    /**
     * Stores the main switch through AppMetaHelper and leaves the per-game rows unchanged. When
     * tracking is set, it reports 1 or 0 as set_value.
     */
    public static void setCalbeVexMainSwitchState(Context context, boolean switchOn, boolean tracking) {
        GamesLog.debugTagged(TAG, "setCalbeVexMainSwitchState on:" + switchOn);
        AppMetaHelper.setCalbeVexMainSwitch(context, switchOn);
        if (tracking) {
            DataTrackManager.getInstance().trackCategoryEventWithValue("10_1003", "10_1003_010", "set_value", String.valueOf(switchOn ? 1 : 0));
        }
    }

    /**
     * Maps the boolean to state 1 or 0. Unlike updatePkgShockState, it does not check first that
     * the row exists.
     */
    public static void setGameSwitchState(Context context, String applicationPackage, boolean switchOn) {
        GamesLog.debugTagged(TAG, "setGameSwitchState pkgName:" + applicationPackage + " on:" + switchOn);
        updateShockState(context, applicationPackage, switchOn ? 1 : 0);
    }

    /**
     * Needs customize support and a non-empty package name; otherwise it logs an error and returns
     * without calling the bridge.
     */
    public static void setGameWaveInfo(String pkg, String waveInfo) {
        if (!isShockCustomizeSupported() || TextUtils.isEmpty(pkg)) {
            Logger.error(TAG, "setGameWaveInfo failed, not support shock customize");
            return;
        }
        Logger.debug(TAG, "setGameWaveInfo pkgName:" + pkg + " waveInfo:" + waveInfo);
        ShockAiBridge.impl.setGameWaveInfo(pkg, waveInfo);
    }

    /**
     * Sends the package, its installed version name and switchOn as a decimal string.
     */
    public static void trackCalbeVexSwitch(Context context, String pkgName, int switchOn) {
        Map<String, String> eventData = new HashMap<>();
        eventData.put("game_pkg", pkgName);
        eventData.put("game_version", PackageUtils.getVersionName(context, pkgName));
        eventData.put("set_value", String.valueOf(switchOn));
        DataTrackManager.getInstance().trackCategoryEventData("10_1003", "10_1003_011", eventData);
    }

    /**
     * When customization is unsupported, this only logs and never reaches the bridge.
     */
    public static void triggerShock(int waveId) {
        Logger.debug(TAG, "triggerShock waveId:" + waveId);
        if (isShockCustomizeSupported()) {
            ShockAiBridge.impl.triggerShock(waveId);
        }
    }


    /**
     * Passes the packages whose state is currently "1" to updateDefaultSwitchApps under type 1,
     * which setAllGamesSwitchState later reads back through getShockApps.
     */
    public static void syncShockAppsToDb(Context context) {
        List<String> apps = getShockOnApps(context);
        AppListDao.getInstance(context).updateDefaultSwitchApps(1, apps);
    }

    /**
     * Sets state and stamps switch_on_time with the current time on every row matching pkgName. If
     * no row matches, nothing changes, and the update count is not checked.
     */
    public static void updateShockState(Context context, String pkgName, int state) {
        GamesLog.debugTagged(TAG, "updateCalbeVexProvider pkgName = " + pkgName + ", state = " + state);
        String[] selectionArgs = {pkgName};
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("switch_on_time", System.currentTimeMillis());
        context.getContentResolver().update(GamesContract.GAME_SHOCK_TABLE_URI, values, "pkg_name=?", selectionArgs);
    }




}
