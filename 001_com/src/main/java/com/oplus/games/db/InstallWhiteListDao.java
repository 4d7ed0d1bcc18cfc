/*
 * Lets callers read and extend two stored lists, each through one shared instance that holds the
 * first Context it was given. Each read method runs a full-table query and copies one column into
 * a new list; the two save methods first call the matching read method to reject a value that is
 * already stored, then insert one row. The default lists are read from resources on every call and
 * are never written to the database here.
 */
package com.oplus.games.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.R;

import games.provider.DatabaseHelper;
import games.provider.DatabaseHelperHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes two single-column tables: package names in add_to_gamespace and fingerprintSign
 * values in install_withe_list. Default lists come from string-array resources, not the database.
 */
public class InstallWhiteListDao {
    private static final String TAG = "InstallWitheListDao";

    /**
     * Created lazily by getInstance and then kept, so later getInstance calls reuse the Context
     * passed on the first call for resource lookups.
     */
    private static InstallWhiteListDao instance;

    private DatabaseHelper helper;
    private Context context;

    private InstallWhiteListDao(Context context) {
        this.context = context;
        // The helper comes from a shared holder, so every query and insert here goes through the
        // same DatabaseHelper.
        helper = DatabaseHelperHolder.INSTANCE;
    }

    /**
     * The outer null check skips the class lock once the instance exists, and the inner check
     * inside the lock stops two racing threads from each constructing one.
     */
    public static InstallWhiteListDao getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallWhiteListDao.class) {
                if (instance == null) {
                    instance = new InstallWhiteListDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Copies every pkg_name value in cursor order; a null or empty cursor, or an exception, gives
     * an empty or partly filled list rather than null.
     */
    public List<String> getAddToGameSpaceAppList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("add_to_gamespace", null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
                    list.add(pkgName);
                }
            } else {
                Log.w(TAG, "getAddToGameSpaceAppListFromDb cursor is null or count is 0!");
            }
        } catch (Exception e) {
            // The exception is only printed, so the caller gets whatever rows were added before
            // the failure.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the resource array, so add or remove on the
     * result throws UnsupportedOperationException.
     */
    public List<String> getAddToGameSpaceAppDefaults() {
        String[] matchauth = context.getResources().getStringArray(R.array.clearspace_common_add_list);
        return Arrays.asList(matchauth);
    }

    /**
     * Works like getAddToGameSpaceAppList but reads the fingerprintSign column of
     * install_withe_list.
     */
    public List<String> getInstallAppWhiteList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("install_withe_list", null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("fingerprintSign"));
                    list.add(pkgName);
                }
            } else {
                Log.w(TAG, "getInstallAppWhiteListFromDb cursor is null or count is 0!");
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

    public List<String> getInstallAppWhiteDefaults() {
        String[] matchauth = context.getResources().getStringArray(R.array.game_assist_app_white_default_list);
        return Arrays.asList(matchauth);
    }

    /**
     * Returns true only when the value was new and the insert produced a positive row id; a null
     * or empty value, a null database, a duplicate or a failed insert all return false.
     */
    public boolean saveAddToGameSpaceApp(String app) {
        SQLiteDatabase db = helper.getDatabase();
        if (TextUtils.isEmpty(app) || db == null) {
            Log.e(TAG, "saveAddToGameSpaceAppList app is null");
            return false;
        } else {
            List<String> list = getAddToGameSpaceAppList();
            if (list != null && !list.isEmpty()) {
                for (String savedApp : list) {
                    // The duplicate check uses case-sensitive equals over the whole table, so
                    // "com.a" and "com.A" are stored as two rows.
                    if (app.equals(savedApp)) {
                        Log.w(TAG, "saveAddToGameSpaceAppList app is exist");
                        return false;
                    }
                }
            }
        }


        // Starting at -1 makes the method return false both when insert reports failure with -1
        // and when an exception skips the assignment.
        long count = -1;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("pkg_name", app);
            count = db.insert("add_to_gamespace", null, contentValues);
            Log.d(TAG, "saveAddToGameSpaceAppList save count:" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count > 0 ? true : false;
    }

    /**
     * Mirrors saveAddToGameSpaceApp, with install_withe_list as the table and fingerprintSign as
     * the column.
     */
    public boolean saveInstallAppWhiteList(String app) {
        SQLiteDatabase db = helper.getDatabase();
        if (TextUtils.isEmpty(app) || db == null) {
            Log.e(TAG, "saveInstallAppWhiteList app is null");
            return false;
        } else {
            List<String> list = getInstallAppWhiteList();
            if (list != null && !list.isEmpty()) {
                for (String savedApp : list) {
                    if (app.equals(savedApp)) {
                        Log.w(TAG, "saveInstallAppWhiteList app is exist");
                        return false;
                    }
                }
            }
        }

        long count = -1;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fingerprintSign", app);
            count = db.insert("install_withe_list", null, contentValues);
            Log.d(TAG, "saveInstallAppWhiteList save count:" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count > 0 ? true : false;
    }
}
