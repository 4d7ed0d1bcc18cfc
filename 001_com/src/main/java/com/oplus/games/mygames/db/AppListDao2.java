/*
 * Keeps the sort_app table of installed games, keyed by package name, with a sort_value that
 * orders the list from highest to lowest and per-row exit_time and pro_state columns. The shared
 * instance reaches the database through the helper taken from DatabaseHelperHolder. Adding or
 * promoting a game first reads the current top row through getApps(1). addApp also reads
 * H5AppDao's top row, so a new game lands above both tables; saveApp then inserts or updates
 * depending on whether getAppByPackageName finds the package. Database errors are caught and
 * logged, and callers get empty lists, null, 0 or false.
 */
package com.oplus.games.mygames.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.mygames.entity.AppDbEntity;

import model.H5App;
import games.provider.DatabaseHelper;
import games.provider.DatabaseHelperHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:应用访问数据
 */
public class AppListDao2 {
    private static final String TAG = "AppListDao";

    /**
     * Captured once in the constructor from DatabaseHelperHolder, so this instance keeps using
     * that helper object for its whole life.
     */
    private DatabaseHelper dbHelper;
    /**
     * Kept only so addApp can reach H5AppDao.
     */
    private Context context;

    // Singleton
    private static AppListDao2 instance;

    /**
     * get instance of Object
     *
     * @param context context
     * @return instance of Object
     */
    public static AppListDao2 getInstance(Context context) {
        // Double-checked creation: the context passed by the first caller is the one stored, and
        // contexts from later calls are ignored.
        if (instance == null) {
            synchronized (AppListDao2.class) {
                if (instance == null) {
                    instance = new AppListDao2(context);
                }
            }
        }
        return instance;
    }

    private AppListDao2(Context c) {
        this.context = c;
        dbHelper = DatabaseHelperHolder.helper;
    }

    /**
     * Add an app to database.
     *
     * @param app AppDbEntity
     * @return true if add successfully, or return false.
     */
    public boolean addApp(AppDbEntity app) {
        if (app == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        // getApps(1) returns the row with the highest sort_value. Example: top game 7 and top H5
        // game 9 give maxSortPkg 8 and maxSortH5 10, so maxSort is 10 and the new game sorts above
        // everything in both tables.
        List<AppDbEntity> ls = getApps(1);
        int maxSortPkg = 1;
        if (ls != null && ls.size() > 0) {
            maxSortPkg = ls.get(0).getSortValue() + 1;
        }
        // H5AppDao holds its own singleton, so this lookup reads the h5_app table without
        // recursing back into addApp.
        List<H5App> lh5s = H5AppDao.getInstance(context).getH5Apps(1);
        int maxSortH5 = 1;
        if (lh5s != null && lh5s.size() > 0) {
            maxSortH5 = lh5s.get(0).getSortValue() + 1;
        }
        int maxSort = Math.max(maxSortPkg, maxSortH5);
        SQLiteDatabase db = dbHelper.getWritableDb();
        // Returns false when saveApp's insert or update fails or changes no row.
        boolean success = saveApp(db, app, maxSort);
        return success;
    }

    /**
     * Only sort_app's top row is considered here, not the H5 table. Every app in the batch gets
     * the same value maxSort + 1; for example, a top value of 4 makes maxSort 5, so all apps are
     * saved with 6. Once the list is non-empty, the result is true whatever the single saves
     * return.
     */
    public boolean saveApps(List<AppDbEntity> apps) {
        if (apps == null || apps.size() < 1) {
            Log.w(TAG, "saveApp apps is null");
            return false;
        }
        List<AppDbEntity> ls = getApps(1);
        int maxSort = 1;
        if (ls != null && ls.size() > 0) {
            maxSort = ls.get(0).getSortValue() + 1;
        }
        SQLiteDatabase db = dbHelper.getWritableDb();
        for (AppDbEntity app : apps) {
            saveApp(db, app, maxSort + 1);
        }
        return true;
    }

    /**
     * Upsert keyed on pkg_name: sort_value is always written, but pkg_name and create_time are
     * written only on insert, so an existing row keeps its creation time. create_time is stored as
     * the text of the current millis, and cursorToEntity parses it back.
     */
    private boolean saveApp(SQLiteDatabase db, AppDbEntity app, int sortValue) {
        if (app == null || db == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        ContentValues values = new ContentValues();
        // 插入一条游戏, 包名重复时就执行更新操作
        values.put("sort_value", sortValue);
        long count = -1;
        // Looked up outside the try; getAppByPackageName catches its own errors and returns null,
        // which leads to the insert branch.
        AppDbEntity history = getAppByPackageName(app.getPkgName());
        try {
            if (history == null) {
                String now = String.valueOf(System.currentTimeMillis());
                values.put("pkg_name", app.getPkgName());
                values.put("create_time", now);
                long rowId = db.insert("sort_app", null, values);
                // insert yields the new row id or -1 on failure, and update yields the number of
                // rows changed, so the single count > 0 test works for both branches.
                count = rowId;
                Log.d(TAG, "saveApp save count:" + count + " sortValue:" + sortValue);
            } else {
                count = db.update("sort_app", values, "pkg_name=?",
                        new String[]{app.getPkgName()});
                Log.d(TAG, "saveApp update count:" + count + " sortValue:" + sortValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            return true;
        }
        return false;
    }


    /**
     * Get all apps order by sort_value desc
     *
     * @return return all data in database.
     */
    public List<AppDbEntity> getAllApps() {
        return getApps(0);
    }

    /**
     * Get apps by limit
     *
     * @param limit maybe 0 or any value
     * @return if limit <1,return all data in database, else return some data to limit.
     */
    public List<AppDbEntity> getApps(int limit) {
        List<AppDbEntity> ret = new ArrayList<AppDbEntity>();
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDb();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db == null) {
            return ret;
        }
        Cursor cursor = null;
        try {
            if (limit < 1) {
                cursor = db.query("sort_app", null, null, null, null, null,
                        "sort_value DESC", null);
            } else {
                cursor = db.query("sort_app", null, null, null, null, null,
                        "sort_value DESC", "0," + limit);
            }
            // An empty table gives an empty list, never null.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    AppDbEntity app = cursorToEntity(cursor);
                    ret.add(app);
                }
            } else {
                Log.w(TAG, "getApps cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Update app sort value to max.
     *
     * @param packageName app package name
     * @return return true if update successfully.
     */
    public boolean updateAppSortValue(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        List<AppDbEntity> ls = getApps(1);
        int maxSort = 1;
        if (ls != null && ls.size() > 0) {
            maxSort = ls.get(0).getSortValue() + 1;
        }
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDb();
            ContentValues values = new ContentValues();
            values.put("sort_value", maxSort);

            try {
                count = db.update("sort_app", values, "pkg_name=?",
                        new String[]{packageName});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateAppSortValue update count:" + count + " sortValue:" + maxSort);
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Get app by package name.
     *
     * @param packageName app package name
     * @return an entity of AppDbEntity.
     */
    public AppDbEntity getAppByPackageName(String packageName) {
        AppDbEntity ret = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDb().query("sort_app", null,
                    "pkg_name=?", new String[]{packageName},
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ret = cursorToEntity(cursor);
            } else {
                Log.w(TAG, "getAppByPackageName cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Returns true only when at least one row was removed; errors are logged and give false.
     */
    public boolean deleteApp(String packageName) {
        int count = 0;
        try {
            count = dbHelper.getWritableDb().delete("sort_app",
                    "pkg_name=?", new String[]{packageName});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * create_time is stored as text; when it is null or not a number, Long.parseLong throws
     * NumberFormatException, which is caught here, so createTime stays 0.
     */
    private AppDbEntity cursorToEntity(Cursor cursor) {
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        String packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        String cTime = cursor.getString(cursor.getColumnIndex("create_time"));
        long createTime = 0;
        try {
            createTime = Long.parseLong(cTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int sortValue = cursor.getInt(cursor.getColumnIndex("sort_value"));
        AppDbEntity app = new AppDbEntity();
        app.setId(_id);
        app.setPkgName(packageName);
        app.setCreateTime(createTime);
        app.setSortValue(sortValue);
        return app;
    }

    /**
     * update exit time by package name
     *
     * @param packageName The app package name
     * @return true if update successfully.
     */
    public boolean updateExitTimeByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "updateExitTimeByPackageName pkgName is empty.");
            return false;
        }
        AppDbEntity app = getAppByPackageName(packageName);
        if (app == null) {
            Log.d(TAG, "updateExitTimeByPackageName history is null");
            return false;
        }
        // Stays -1 if opening the database or the update throws, so the method then returns false.
        long count = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDb();
            ContentValues values = new ContentValues();
            values.put("exit_time", System.currentTimeMillis());
            try {
                count = db.update("sort_app", values,
                        "pkg_name=?", new String[]{packageName});
                Log.d(TAG, "updateExitTimeByPackageName update count:" + count);
            } catch (Exception e) {
                Log.d(TAG, "updateExitTimeByPackageName Exception:" + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * update game pro state by package name
     *
     * @param packageName The app package name
     * @param isOn        true if on or not
     * @return true if update successfully.
     */
    public boolean updateProGamingModeState(String packageName, boolean isOn) {
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "updateProGamingModeState pkgName is empty.");
            return false;
        }
        AppDbEntity app = getAppByPackageName(packageName);
        if (app == null) {
            Log.d(TAG, "updateProGamingModeState history is null");
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDb();
        ContentValues values = new ContentValues();
        values.put("pro_state", isOn ? 1 : 0);
        try {
            long count = db.update("sort_app", values,
                    "pkg_name=?", new String[]{packageName});
            Log.d(TAG, "updateProGamingModeState update count:" + count + ", isOn: " + isOn);
            return count > 0;
        } catch (Exception e) {
            Log.d(TAG, "updateProGamingModeState Exception:" + e.toString());
        }
        return false;
    }

    /**
     * get game exit time by package name
     *
     * @param packageName The app package name
     * @return the exit time, or 0 if none is found.
     */
    public long getExitTimeByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "getExitTimeByPackageName pkgName is empty.");
            return 0;
        }
        long ret = 0;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDb().query("sort_app", new String[]{"exit_time"},
                    "pkg_name=?", new String[]{packageName},
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ret = cursor.getLong(cursor.getColumnIndex("exit_time"));
            } else {
                Log.w(TAG, "getExitTimeByPackageName cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Get game pro state by package name
     *
     * @return return true if pro gaming mode is on.
     */
    public boolean proGamingModeIsOn(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Log.d(TAG, "proGamingModeIsOn pkgName is empty.");
            return false;
        }
        boolean ret = false;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDb().query("sort_app",
                    new String[]{"pro_state"},
                    "pkg_name=?", new String[]{packageName},
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int state = cursor.getInt(cursor.getColumnIndex("pro_state"));
                if (state == 1) {
                    ret = true;
                }
            } else {
                Log.w(TAG, "proGamingModeIsOn cursor is null or count is 0!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }
}
