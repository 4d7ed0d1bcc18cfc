/*
 * Keeps the h5_app table of web games, keyed by h5_id, sharing one sort order with AppListDao2's
 * sort_app so both kinds of game can be ranked together. addH5App and getMaxSortValue read the top
 * row of each table and take the larger value. saveH5App then inserts a new row, or only rewrites
 * the sort value of an existing one. Play start and end times are written by updatePlayedTime,
 * which the static updatePlayedTimeByContext also reaches. Errors are caught and logged, and
 * callers get false, null or an empty list.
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
 * Description:H5游戏访问数据
 */
public class H5AppDao {

    private static final String TAG = "H5AppDao";

    private DatabaseHelper dbHelper;
    /**
     * Used only to reach AppListDao2 when working out the shared maximum sort value.
     */
    private Context context;

    // Singleton
    private static H5AppDao instance;

    /**
     * Double-checked creation: the context passed by the first caller is the one stored.
     */
    public static H5AppDao getInstance(Context context) {
        if (instance == null) {
            synchronized (H5AppDao.class) {
                if (instance == null) {
                    instance = new H5AppDao(context);
                }
            }
        }
        return instance;
    }

    private H5AppDao(Context c) {
        this.context = c;
        dbHelper = DatabaseHelperHolder.helper;
    }

    /**
     * Passes the application context, so the singleton created through this helper never keeps the
     * caller's own Context. An empty appId returns false without touching the database.
     */
    public static boolean updatePlayedTimeByContext(Context c, String appId, long startTime, long endTime) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return H5AppDao.getInstance(c.getApplicationContext()).updatePlayedTime(appId, startTime, endTime);
    }

    public boolean addH5App(H5App app) {
        if (app == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        // Example: top game 3 and top H5 game 5 give maxSortPkg 4 and maxSortH5 6, so the new H5
        // game is saved with 6.
        AppListDao2 appListDao = AppListDao2.getInstance(context);
        int maxSortH5 = 1;
        List<AppDbEntity> ls = appListDao.getApps(1);
        List<H5App> lh5s = getH5Apps(1);
        int maxSortPkg = 1;
        if (ls != null && ls.size() > 0) {
            maxSortPkg = ls.get(0).getSortValue() + 1;
        }
        if (lh5s != null && lh5s.size() > 0) {
            maxSortH5 = lh5s.get(0).getSortValue() + 1;
        }
        Log.d(TAG, "pkgGame max sort:" + maxSortPkg);
        Log.d(TAG, "h5Game max sort:" + maxSortH5);
        int maxSort = Math.max(maxSortPkg, maxSortH5);
        Log.d(TAG, "Max sort_value:" + maxSort);
        SQLiteDatabase db = dbHelper.getWritableDb();
        boolean succ = saveH5App(db, app, maxSort);
        return succ;
    }

    /**
     * Upsert keyed on h5_id. A new row gets id, name, url, icon, the sort value and the current
     * millis as h5_last_use_time. An existing row has only h5_sort_value rewritten, so its name,
     * url and icon are left unchanged.
     */
    private boolean saveH5App(SQLiteDatabase db, H5App app, int sortValue) {
        if (app == null || db == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        ContentValues values = new ContentValues();
        // H5 id 重复时就执行更新操作
        values.put("h5_sort_value", sortValue);
        long count = -1;
        H5App history = getH5AppById(app.getAppId());
        try {
            if (history == null) {
                values.put("h5_id", app.getAppId());
                values.put("h5_name", app.getName());
                values.put("h5_url", app.getUrl());
                values.put("h5_sort_value", sortValue);
                values.put("h5_icon", app.getIcon());
                values.put("h5_last_use_time", System.currentTimeMillis());
                long rowId = db.insert("h5_app", null, values);
                // insert gives -1 on failure and update gives the rows changed, so count > 0
                // covers both branches.
                count = rowId;
                Log.d(TAG, "saveApp save count:" + count + " sortValue:" + sortValue);
            } else {
                count = db.update("h5_app", values, "h5_id=?",
                        new String[]{app.getAppId()});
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
     * Get all apps order by h5_sort_value desc
     *
     * @return return all data in database.
     */
    public List<H5App> getAllH5Apps() {
        return getH5Apps(0);
    }

    /**
     * Get apps by limit
     *
     * @param limit maybe 0 or any value
     * @return if limit <1,return all data in database, else return some data to limit.
     */
    public List<H5App> getH5Apps(int limit) {
        List<H5App> ret = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDb();
        Cursor cursor = null;
        try {
            if (limit < 1) {
                cursor = db.query("h5_app", null, null, null, null, null,
                        "h5_sort_value DESC", null);
            } else {
                cursor = db.query("h5_app", null, null, null, null, null,
                        "h5_sort_value DESC", "0," + limit);
            }
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    H5App app = cursorToH5App(cursor);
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
     * @param packageName h5 app id
     * @return return true if update successfully.
     */
    public boolean updateAppSortValue(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        int maxSort = getMaxSortValue() + 1;
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDb();
            ContentValues values = new ContentValues();
            values.put("h5_sort_value", maxSort);
            try {
                count = db.update("h5_app", values, "h5_id=?",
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
     * Get max sort value.
     */
    public int getMaxSortValue() {
        List<AppDbEntity> ls = AppListDao2.getInstance(context).getApps(1);
        List<H5App> lh5s = getH5Apps(1);
        int maxSortPkg = 1;
        if (ls != null && ls.size() > 0) {
            maxSortPkg = ls.get(0).getSortValue();
        }
        int maxSortH5 = 1;
        if (lh5s != null && lh5s.size() > 0) {
            maxSortH5 = lh5s.get(0).getSortValue();
        }
        int maxSort = Math.max(maxSortPkg, maxSortH5);
        return maxSort;
    }

    /**
     * Get H5 app by id.
     *
     * @param appId h5 app id
     * @return an entity of H5App.
     */
    public H5App getH5AppById(String appId) {
        H5App ret = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.getWritableDb().query("h5_app", null,
                    "h5_id=?", new String[]{appId},
                    null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                ret = cursorToH5App(cursor);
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
     * Delete by package name.
     * Call this when you need delete the app.
     */
    public boolean deleteApp(String packageName) {
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDb();
            count = db.delete("h5_app",
                    "h5_id=?", new String[]{packageName});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    /**
     * id and appId both come from the h5_id column, read once as an int and once as text.
     * h5_start_time and h5_end_time map to the start and end times.
     */
    private H5App cursorToH5App(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("h5_id"));
        String appId = cursor.getString(cursor.getColumnIndex("h5_id"));
        String name = cursor.getString(cursor.getColumnIndex("h5_name"));
        String url = cursor.getString(cursor.getColumnIndex("h5_url"));
        String icon = cursor.getString(cursor.getColumnIndex("h5_icon"));
        int s = cursor.getInt(cursor.getColumnIndex("h5_sort_value"));
        long createTime = cursor.getLong(cursor.getColumnIndex("h5_start_time"));
        long exitTime = cursor.getLong(cursor.getColumnIndex("h5_end_time"));
        long useTime = cursor.getLong(cursor.getColumnIndex("h5_last_use_time"));
        H5App app = new H5App();
        app.setId(id);
        app.setName(name);
        app.setUrl(url);
        app.setAppId(appId);
        app.setIcon(icon);
        app.setSortValue(s);
        app.setStartTime(createTime);
        app.setEndTime(exitTime);
        app.setLastUseTime(useTime);
        return app;
    }

    /**
     * update played start and end time by appId
     *
     * @return return true if update successfully.
     */
    public boolean updatePlayedTime(String appId, long startTime, long endTime) {
        boolean succ = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDb();
            ContentValues values = new ContentValues();
            values.put("h5_start_time", startTime);
            values.put("h5_end_time", endTime);
            int count = db.update("h5_app", values, "h5_id=?",
                    new String[]{appId});
            if (count > 0) {
                succ = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateGamesPlayedTime update succ:" + succ);
        return succ;
    }
}
