/*
 * Single shared data-access object over SQLite tables: always_competition_app and
 * always_fnatic_app each map a pkg_name to a 0/1 status column, and default_switch_app holds
 * package names grouped by an integer switch_type. Writers to the two status tables first query
 * for an existing row, then update or insert. Readers turn cursors into maps, lists or booleans
 * and close them in finally blocks. Most failures are caught and printed, so callers usually see
 * false, empty results or no change rather than an exception. updateDefaultSwitchApps replaces
 * every row of one switch type inside a single transaction.
 */
package com.oplus.games.mygames.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import games.provider.DatabaseHelper;
import games.provider.DatabaseHelperHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pairs of methods for the competition and fnatic tables are mirror images that differ only in
 * table and status column names, so a change to one usually belongs in the other.
 */
public class AppListDao {
    private static AppListDao instance;
    private static final String TAG = "AppListDao";
    /**
     * Read once from the shared holder at construction, so every call goes through the same
     * helper.
     */
    private DatabaseHelper dbHelper;

    /**
     * The context argument is not used; the database helper comes from a static holder field
     * instead.
     */
    private AppListDao(Context context) {
        dbHelper = DatabaseHelperHolder.instance;
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each building an instance. A context passed on later calls
     * has no effect.
     */
    public static AppListDao getInstance(Context context) {
        if (instance == null) {
            synchronized (AppListDao.class) {
                if (instance == null) {
                    instance = new AppListDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when an existing row was updated (update gives rows changed, e.g. 1) or a new
     * row was inserted (insert gives a row id such as 5); insert reports failure as -1, which
     * gives false.
     */
    public boolean addOrUpdateAlwaysCompetitionApp(String pkgName, boolean status) {
        long count = -1;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "addOrUpdateAlwaysCompetitionApp pkgName is empty.");
            return false;
        }
        // The existence check and the write below are separate statements with no shared
        // transaction.
        boolean exist = isAppExistInAlwaysCompetition(pkgName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stored as 1 or 0; getAlwaysCompetitionStatus treats only 1 as enabled.
        values.put("always_competition_status", status ? 1 : 0);
        try {
            if (exist) {
                count = db.update("always_competition_app", values, "pkg_name=?", new String[]{pkgName});
                Log.d(TAG, "addOrUpdateAlwaysCompetitionApp update count:" + count);
            } else {
                // pkg_name is added only for inserts, because an update finds the row through the
                // where clause and only changes the status.
                values.put("pkg_name", pkgName);
                count = db.insert("always_competition_app", null, values);
                Log.d(TAG, "addOrUpdateAlwaysCompetitionApp insert count:" + count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // count starts at -1, so an exception thrown by update or insert also gives false.
        return count > 0;
    }

    /**
     * Same add-or-update flow as the competition method, against always_fnatic_app and its
     * always_fnatic_status column.
     */
    public boolean addOrUpdateAlwaysFnaticApp(String pkgName, boolean status) {
        long count = -1;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "addOrUpdateAlwaysFnaticApp pkgName is empty.");
            return false;
        }
        boolean exist = isAppExistInAlwaysFnatic(pkgName);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("always_fnatic_status", status ? 1 : 0);
        try {
            if (exist) {
                count = db.update("always_fnatic_app", values, "pkg_name=?", new String[]{pkgName});
                Log.d(TAG, "addOrUpdateAlwaysFnaticApp update count:" + count);
            } else {
                values.put("pkg_name", pkgName);
                count = db.insert("always_fnatic_app", null, values);
                Log.d(TAG, "addOrUpdateAlwaysFnaticApp insert count:" + count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Returns true only when at least one row was removed; an unknown package deletes 0 rows and
     * gives false.
     */
    public boolean deleteAlwaysCompetitionApp(String pkgName) {
        int count = 0;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "deleteAlwaysCompetitionApp pkgName is empty.");
            return false;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            count = db.delete("always_competition_app", "pkg_name=?", new String[]{pkgName});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Mirrors deleteAlwaysCompetitionApp for the fnatic table; a failed delete leaves count at 0.
     */
    public boolean deleteAlwaysFnaticApp(String pkgName) {
        int count = 0;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "deleteAlwaysFnaticApp pkgName is empty.");
            return false;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            count = db.delete("always_fnatic_app", "pkg_name=?", new String[]{pkgName});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Builds a map from package name to raw status integer; if several rows share a package name,
     * the last one read wins. An empty table gives an empty map.
     */
    public HashMap<String, Integer> getAlwaysCompetitionApps() {
        HashMap<String, Integer> list = new HashMap<>();
        // Obtained outside the try block, so a failure to open the database reaches the caller
        // instead of returning an empty map.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("always_competition_app", null, null, null, null, null, null, null);
            // The count check only chooses whether to log a warning; the moveToNext loop would
            // already do nothing on an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor
                            .getString(cursor.getColumnIndex("pkg_name"));
                    int status = cursor.getInt(cursor
                            .getColumnIndex("always_competition_status"));
                    list.put(pkgName, status);
                }
            } else {
                Log.w(TAG, "getAlwaysCompetitionApps cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads only the first matching row. No row, an exception or any stored value other than 1 all
     * give false, because status stays at or becomes something other than 1.
     */
    public boolean getAlwaysCompetitionStatus(String pkgName) {
        int status = 0;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "getAlwaysCompetitionStatus pkgName is empty.");
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("always_competition_app", null, "pkg_name=?", new String[]{pkgName}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getInt(cursor
                        .getColumnIndex("always_competition_status"));
            } else {
                Log.w(TAG, "getAlwaysCompetitionStatus cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status == 1;
    }

    /**
     * Suppresses the lint check that getColumnIndex may return -1 when a column is missing.
     */
    @SuppressLint({"Range"})
    public HashMap<String, Integer> getAlwaysFnaticApps() {
        HashMap<String, Integer> list = new HashMap<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("always_fnatic_app", null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor
                            .getString(cursor.getColumnIndex("pkg_name"));
                    int status = cursor.getInt(cursor
                            .getColumnIndex("always_fnatic_status"));
                    list.put(pkgName, status);
                }
            } else {
                Log.w(TAG, "getAlwaysFnaticApps cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @SuppressLint({"Range"})
    public boolean getAlwaysFnaticStatus(String pkgName) {
        int status = 0;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "getAlwaysFnaticStatus pkgName is empty.");
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("always_fnatic_app", null, "pkg_name=?", new String[]{pkgName}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                status = cursor.getInt(cursor
                        .getColumnIndex("always_fnatic_status"));
            } else {
                Log.w(TAG, "getAlwaysFnaticStatus cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status == 1;
    }

    /**
     * The type is bound as a string argument to switch_type. Null or empty package names are
     * skipped, duplicates are kept, and no ordering is requested, so the list follows whatever
     * order the query returns.
     */
    public List<String> getDefaultSwitchAppsByType(int switchType) {
        List<String> apps = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("default_switch_app", null, "switch_type=?", new String[]{String.valueOf(switchType)}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor
                            .getString(cursor.getColumnIndex("pkg_name"));
                    if (!TextUtils.isEmpty(pkgName)) {
                        apps.add(pkgName);
                    }
                }
            } else {
                Log.w(TAG, "getDefaultSwitchAppByType cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    /**
     * True as soon as any row matches; moving to the first row does not affect the result.
     */
    public boolean isAppExistInAlwaysCompetition(String pkgName) {
        boolean isExists = false;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "isAppExistInAlwaysCompetition pkgName is empty.");
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("always_competition_app", null, "pkg_name=?", new String[]{pkgName}, null, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                Log.w(TAG, "isAppExistInAlwaysCompetition cursor is null or count is 0!");
            } else {
                cursor.moveToFirst();
                isExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExists;
    }

    /**
     * Same existence query against the fnatic table; an empty name or an exception gives false.
     */
    public boolean isAppExistInAlwaysFnatic(String pkgName) {
        boolean isExists = false;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "isAppExistInAlwaysFnatic pkgName is empty.");
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("always_fnatic_app", null, "pkg_name=?", new String[]{pkgName}, null, null, null, null);
            if (cursor == null || cursor.getCount() <= 0) {
                Log.w(TAG, "isAppExistInAlwaysFnatic cursor is null or count is 0!");
            } else {
                cursor.moveToFirst();
                isExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExists;
    }

    /**
     * Replaces the set for one type: existing rows are deleted, then each name is inserted. For
     * example, a list of a, b, a ends with two rows, because the duplicate is skipped by the
     * existence check. An empty list commits with every row of that type removed.
     */
    public void updateDefaultSwitchApps(int switchType, List<String> list) {
        Log.d(TAG, "updateDefaultSwitchApps");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            try {
                deleteDefaultSwitchApp(switchType);
                for (String pkgName : list) {
                    // Insert failures are caught inside insertDefaultSwitchApp, so a failing name
                    // is simply missing after commit rather than undoing the transaction.
                    insertDefaultSwitchApp(db, switchType, pkgName);
                }
                // Reached only if the delete and the loop finish; otherwise endTransaction rolls
                // back and the old rows stay. A null list throws inside the loop, so nothing
                // changes and the outer catch prints the error.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * count stays -1 when the pair already exists, and the log shows -1. An empty name passes the
     * existence check as not present and is inserted; getDefaultSwitchAppsByType filters such
     * names on read.
     */
    private boolean insertDefaultSwitchApp(SQLiteDatabase db, int switchType, String pkgName) {
        long count = -1;
        ContentValues values = new ContentValues();
        values.put("switch_type", Integer.valueOf(switchType));
        values.put("pkg_name", pkgName);
        try {
            // Uses the caller's database handle so the check runs within the transaction opened by
            // updateDefaultSwitchApps.
            if (!isExistDefaultSwitchApp(db, pkgName, switchType)) {
                count = db.insert("default_switch_app", null, values);
            }
            Log.d(TAG, "updateDefaultSwitchApp insert count:" + count + " " + switchType + " " + pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * Matches on both package name and switch type, so the same package may appear once under each
     * type. Query exceptions are not caught here and reach the catch in insertDefaultSwitchApp.
     */
    private boolean isExistDefaultSwitchApp(SQLiteDatabase db, String pkgName, int switchType) {
        boolean isExists = false;
        Cursor cursor = null;
        if (TextUtils.isEmpty(pkgName)) {
            Log.d(TAG, "isExistDefaultSwitchApp pkgName is empty.");
            return false;
        }
        cursor = db.query("default_switch_app", null, "pkg_name=? AND switch_type=?", new String[]{pkgName, String.valueOf(switchType)}, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            isExists = true;
        } else {
            Log.w(TAG, "isExistDefaultSwitchApp cursor is null or count is 0!");
        }
        if (cursor != null) {
            cursor.close();
        }
        return isExists;
    }

    /**
     * Has no try block, so a failing delete throws into updateDefaultSwitchApps and rolls the
     * transaction back. Returns true when at least one row was removed.
     */
    private boolean deleteDefaultSwitchApp(int switchType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete("default_switch_app", "switch_type=?", new String[]{String.valueOf(switchType)});
        Log.d(TAG, "deleteDefaultSwitchApp type " + switchType + ", count " + count);
        return count > 0;
    }
}
