/*
 * Keeps a content-provider table with one row per supported package (pkg_name, state) and a main
 * switch stored through SettingsOps. A package counts as supported when it has a row, state 1
 * means on, and new rows start at 0. On a ROM update, the table is matched against a supplied
 * package map: rows missing from the map are deleted and packages new in the map are inserted.
 * Turning all games off first saves the packages at state 1 to AppListDao under type 2, and
 * turning all on later enables exactly that saved list. Queries close their cursors in finally
 * blocks and, on failure, mostly log and return false, zero or an empty list.
 */
package com.oplus.games.mygames.ui.settings.hqv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.oplus.games.mygames.db.AppListDao;
import com.oplus.games.mygames.utils.GamesLog;

import app.bridge.SettingsOps;

import games.provider.GamesContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameHqvUtils {
    private static final String TAG = "GameHqvUtils";
    private static final String MAIN_SWITCH_KEY = "game_hqv_main_switch";
    private static final String VENDING_PACKAGE = "com.android.vending";
    /**
     * Set to true by the first initHqvState call in the process and never reset here, so later
     * calls only log.
     */
    private static boolean hqvStateInitialized = false;

    /**
     * Reports whether the table holds any row for pkgName; only the row count is used, never the
     * column values. A null cursor, zero rows or a query exception all give false.
     */
    public static boolean isAppSupportHqv(Context context, String pkgName) {
        String[] projection = {"pkg_name"};
        String selection = "pkg_name=?";
        String[] selectionArgs = {pkgName};
        boolean supportHqv = true;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI, projection, selection,
                    selectionArgs, null);
            if (cursor == null) {
                GamesLog.debugTagged(TAG, "appHasSupportHqv cursor is null!");
                return false;
            }
            if (cursor.getCount() <= 0) {
                GamesLog.debugTagged(TAG, "appHasSupportHqv failed" + pkgName);
                return false;
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "appHasSupportHqv failed: " + e);
            supportHqv = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return supportHqv;
    }

    /**
     * Only flips hqvStateInitialized on the first call; context, packageName and state are just
     * logged.
     */
    public static void initHqvState(Context context, String packageName, int state) {
        GamesLog.debugTagged(TAG, "checkRegisterHqv, packageName = " + packageName + ", state = " + state);
        try {
            if (!hqvStateInitialized) {
                GamesLog.debugTagged(TAG, "checkRegisterHqv, setHqvState.");
                hqvStateInitialized = true;
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "has serious Exception : " + e);
        }
    }

    private static void deleteHqvRecords(Context context, List<String> appListNotSupportGameHqvSet) {
        if (null != appListNotSupportGameHqvSet && appListNotSupportGameHqvSet.size() > 0) {
            GamesLog.debugTagged(TAG, "doDeleteHqvDB.needAddHqvAppList:" + appListNotSupportGameHqvSet.toString());
            for (String pkgName : appListNotSupportGameHqvSet) {
                deleteHqvRecord(context, pkgName);
            }
        }
    }

    /**
     * Returns true only when exactly one row matched; zero or several deleted rows give false.
     */
    private static boolean deleteHqvRecord(Context context, String pkgName) {
        String selection = "pkg_name=?";
        String[] selectionArgs = {pkgName};
        int count = context.getContentResolver().delete(GamesContract.GAME_HQV_TABLE_URI, selection, selectionArgs);
        GamesLog.debugTagged(TAG, "doDeleteHqvDB delete from gamespace db count = " + count);
        return (count == 1);
    }

    private static void insertHqvRecords(Context context, List<String> appListSupportGameHqvSet) {
        if (null != appListSupportGameHqvSet && appListSupportGameHqvSet.size() > 0) {
            GamesLog.debugTagged(TAG, "doInsertListHqvDB.appListSupportGameHqvSet:" + appListSupportGameHqvSet.toString());
            for (String pkgName : appListSupportGameHqvSet) {
                insertHqvRecord(context, pkgName);
            }
        }
    }

    public static void insertHqvRecordMap(Context context, Map<String, String> appListSupportGameHqvSet) {
        if (null != appListSupportGameHqvSet && appListSupportGameHqvSet.size() > 0) {
            GamesLog.debugTagged(TAG, "doInsertMapHqvDB.appListSupportGameHqvSet:" + appListSupportGameHqvSet.toString());
            for (Map.Entry<String, String> entry : appListSupportGameHqvSet.entrySet()) {
                String pkgName = entry.getKey();
                insertHqvRecord(context, pkgName);
            }
        }
    }

    /**
     * New rows always start at state 0, so a newly supported game stays off until updateHqvState
     * sets it to 1.
     */
    private static void insertHqvRecord(Context context, String pkgName) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", pkgName);
        values.put("state", 0);
        context.getContentResolver().insert(GamesContract.GAME_HQV_TABLE_URI, values);
    }

    /**
     * Each package costs one query through updateHqvRecordIfSupported plus one update if it has a
     * row; a null or empty list does nothing.
     */
    public static void updateHqvRecords(Context context, List<String> pkgNames, int state) {
        GamesLog.debugTagged(TAG, "doUpdateListHqvDB");
        if (null != pkgNames && pkgNames.size() > 0) {
            for (String pkgName : pkgNames) {
                updateHqvRecordIfSupported(context, pkgName, state);
            }
        }
    }

    /**
     * Compares the packages already in the table with the map's keys and ignores the values.
     * Example: table {a, b} and map {b, c} delete a and insert c, while b keeps its current state.
     */
    public static void updateHqvRecordsOnRomUpdate(Context context, Map<String, String> appListSupportGameHqvSet) {
        List<String> hqvAppPackageList = getHqvAppPackageList(context);
        if (null != hqvAppPackageList) {
            GamesLog.debugTagged(TAG, "doUpdateListHqvDBWhenRomUpdate hqvAppPackageList:" + hqvAppPackageList.toString());
        }
        if (null != appListSupportGameHqvSet) {
            GamesLog.debugTagged(TAG, "doUpdateListHqvDBWhenRomUpdate appListSupportGameHqvSet:" + appListSupportGameHqvSet.toString());
        }
        List<String> needDeleteHqvAppList = new ArrayList<String>();
        if (null != hqvAppPackageList && hqvAppPackageList.size() > 0) {
            for (String pkgName : hqvAppPackageList) {
                // When the map is null nothing is queued for deletion, so a missing map never
                // empties the table.
                if (null != appListSupportGameHqvSet && !appListSupportGameHqvSet.containsKey(pkgName)) {
                    needDeleteHqvAppList.add(pkgName);
                }
            }
            GamesLog.debugTagged(TAG, "doUpdateListHqvDBWhenRomUpdate needDeleteHqvAppList:" + needDeleteHqvAppList.toString());
        }
        List<String> needAddHqvAppList = new ArrayList<String>();
        if (null != appListSupportGameHqvSet && appListSupportGameHqvSet.size() > 0) {
            for (Map.Entry<String, String> entry : appListSupportGameHqvSet.entrySet()) {
                String pkgName = entry.getKey();
                // When the table read returned null, nothing is queued for insertion, so rows that
                // could not be read are not inserted a second time.
                if (null != hqvAppPackageList && !hqvAppPackageList.contains(pkgName)) {
                    needAddHqvAppList.add(pkgName);
                }
            }
            GamesLog.debugTagged(TAG, "doUpdateListHqvDBWhenRomUpdate needAddHqvAppList:" + needAddHqvAppList.toString());
        }
        // The delete and insert lists never share a package, so running deletes first does not
        // change the final table.
        if (needDeleteHqvAppList.size() > 0) {
            deleteHqvRecords(context, needDeleteHqvAppList);
        }
        if (needAddHqvAppList.size() > 0) {
            insertHqvRecords(context, needAddHqvAppList);
        }
    }

    /**
     * Packages without a row are skipped, so this never creates a row.
     */
    public static void updateHqvRecordIfSupported(Context context, String pkgName, int type) {
        boolean isSupport = isAppSupportHqv(context, pkgName);
        GamesLog.debugTagged(TAG, "doUpdatePkgHqvDB pkgName = " + pkgName + ", supportHqv = " + isSupport);
        if (isSupport) {
            updateHqvState(context, pkgName, type);
        }
    }

    /**
     * Collects pkg_name from every row with state 1; a null or empty cursor returns the empty
     * list, and an exception returns whatever was read before it.
     */
    public static List<String> getHqvOnApps(Context context) {
        List<String> onApps = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String[] projection = null;
            String selection = "state=?";
            String[] selectionArgs = {"1"};
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI, projection, selection,
                    selectionArgs, null);
            if (cursor == null || cursor.getCount() == 0) {
                GamesLog.debugTagged(TAG, "getAppByGameHqvIsOn cursor is null!");
                return onApps;
            }
            int pkgIndex = cursor.getColumnIndex("pkg_name");
            while (cursor.moveToNext()) {
                String pkg = cursor.getString(pkgIndex);
                onApps.add(pkg);
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getAppByGameHqvIsOn failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return onApps;
    }

    /**
     * Reads the list stored under type 2 in AppListDao, the same slot saveHqvOnApps writes, so
     * after a turn-off it names the packages that were on.
     */
    public static List<String> getSupportedHqvApps(Context context) {
        return AppListDao.getInstance(context).getDefaultSwitchAppsByType(2);
    }

    public static boolean isGameHqvOn(Context context, String pkgName) {
        Cursor cursor = null;
        boolean isOn = false;
        String selection = "pkg_name=?";
        String[] selectionArgs = {pkgName};
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI, null, selection,
                    selectionArgs, null);
            // A package with no matching row is treated as off.
            if (cursor == null || cursor.getCount() == 0) {
                GamesLog.debugTagged(TAG, "getGameHqvState cursor is null!");
                return false;
            }
            int total = 0;
            int index = cursor.getColumnIndex("state");
            // If several rows match, isOn ends up set from the last row's state.
            while (cursor.moveToNext()) {
                total = cursor.getInt(index);
                GamesLog.debugTagged(TAG, "getGameHqvState state: " + total);
                isOn = (total == 1);
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getGameHqvState failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isOn;
    }

    /**
     * Unlike the other queries, returns null when the cursor is null, and callers use that to skip
     * the reconcile or the turn-off loop; an exception instead returns the rows read so far.
     */
    private static List<String> getHqvAppPackageList(Context context) {
        List<String> modeOnApps = new ArrayList<>();
        Cursor cursor = null;
        String[] projection = {"pkg_name"};
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI, projection, null, null,
                    null);
            if (cursor == null) {
                GamesLog.debugTagged(TAG, "getHqvAppPackageList cursor is null!");
                return null;
            }
            int index = cursor.getColumnIndex("pkg_name");
            while (cursor.moveToNext()) {
                String pkg = cursor.getString(index);
                modeOnApps.add(pkg);
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getHqvAppPackageList failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modeOnApps;
    }

    public static HashMap<String, String> newAppStateMap(Context context) {
        HashMap<String, String> appState = new HashMap<String, String>();
        return appState;
    }

    /**
     * Scans every row instead of filtering by state in the query and counts those with state 1;
     * e.g. states 1, 0, 1 give 2. A null cursor gives 0.
     */
    public static int getSwitchOnHqvCount(Context context) {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = context.getContentResolver().query(GamesContract.GAME_HQV_TABLE_URI, null, null, null, null);
            if (cursor == null) {
                GamesLog.debugTagged(TAG, "initData cursor is null!");
                return count;
            }
            int index = cursor.getColumnIndex("state");
            while (cursor.moveToNext()) {
                int state = cursor.getInt(index);
                if (state == 1) {
                    count++;
                }
            }
        } catch (Exception e) {
            GamesLog.debugTagged(TAG, "getSwitchOnHqvItems failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        GamesLog.debugTagged(TAG, "getSwitchOnHqvItems count = " + count);
        return count;
    }

    public static boolean isHqvMainSwitchOn() {
        // Any stored value other than 1, including the default 0 when the key is unset, counts as
        // off.
        int globalSwitch = SettingsOps.getGlobalInt(MAIN_SWITCH_KEY, 0);
        return (globalSwitch == 1);
    }

    /**
     * Turning on enables every package in the saved type-2 list; turning off saves the current on
     * set, then sets every row in the table to 0.
     */
    public static void setAllGamesHqvState(Context context, boolean on) {
        GamesLog.infoTagged(TAG, "setAllGamesSwitchState on:" + on);
        if (on) {
            List<String> defaultSwitchApps = getSupportedHqvApps(context);
            for (String defaultSwitchApp : defaultSwitchApps) {
                setGameHqvState(context, defaultSwitchApp, true);
            }
        } else {
            // Must come before the loop: once every row is at 0, getHqvOnApps would return nothing
            // and the list to restore would be lost.
            saveHqvOnApps(context);
            List<String> appList = getHqvAppPackageList(context);
            if (appList != null) {
                for (String pkg : appList) {
                    setGameHqvState(context, pkg, false);
                }
            }
        }
    }

    /**
     * Maps true to state 1 and false to 0.
     */
    public static void setGameHqvState(Context context, String pkgName, boolean on) {
        GamesLog.debugTagged(TAG, "setGameSwitchState pkgName:" + pkgName + " on:" + on);
        updateHqvState(context, pkgName, on ? 1 : 0);
    }

    /**
     * Hands the packages currently at state 1 to AppListDao under type 2; if none are on, an empty
     * list is passed.
     */
    public static void saveHqvOnApps(Context context) {
        List<String> hqvApps = getHqvOnApps(context);
        AppListDao.getInstance(context).updateDefaultSwitchApps(2, hqvApps);
    }

    public static void setHqvMainSwitch(boolean on) {
        GamesLog.debugTagged(TAG, "updateGameHqvMainSwitch on:" + on);
        SettingsOps.putSystemInt(MAIN_SWITCH_KEY, on ? 1 : 0);
    }

    /**
     * Issues an update matched on pkg_name, not an insert, so a package with no row in the table
     * is still left without one.
     */
    public static void updateHqvState(Context context, String pkgName, int state) {
        GamesLog.debugTagged(TAG, "updateGameHqvProvider pkgName = " + pkgName + ", state = " + state);
        String selection = "pkg_name=?";
        String[] args = {pkgName};
        ContentValues values = new ContentValues();
        values.put("state", state);
        context.getContentResolver().update(GamesContract.GAME_HQV_TABLE_URI, values, selection, args);
    }

}
