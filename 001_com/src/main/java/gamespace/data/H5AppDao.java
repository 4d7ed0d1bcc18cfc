/*
 * Stores and reads H5 entries in the h5_app table through one shared instance that wraps a
 * GameSpaceDbHelper. Sort values are shared with the regular app list: addApp, getMaxSortValue and
 * updateAppSortValue read the top entry of both AppDao's list and this table so that a new or
 * promoted H5 entry ranks above everything. saveApp picks insert or update by first looking the
 * entry up through getAppById, and readH5App turns each cursor row into an H5App for the query
 * methods. Failures are logged or printed and reported as false, null or an empty list rather than
 * thrown.
 */
package gamespace.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import model.SortRecord;
import model.H5App;

public class H5AppDao {
    private static final String TAG = "H5AppDao";

    /**
     * Created on the first getInstance call; the Context from that call is the one kept, and later
     * calls' contexts are ignored.
     */
    private static H5AppDao instance;
    private GameSpaceDbHelper dbHelper;
    private Context context;

    private H5AppDao(Context context) {
        this.context = context;
        dbHelper = new GameSpaceDbHelper(context.getApplicationContext());
    }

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

    /**
     * An entry whose h5_id already exists is not inserted again; saveApp only moves it to the new
     * top sort value.
     */
    public boolean addApp(H5App app) {
        if (app == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        // Both lists come back sorted by sort value descending, so the first element holds each
        // maximum. Example: top app 5 and top h5 entry 8 give 6 and 9, and the new entry
        // gets 9.
        List<SortRecord> appList = AppDao.getInstance(context).getApps(1);
        List<H5App> h5AppList = getApps(1);
        int nextAppSortValue = (appList==null || appList.size()<=0) ? 1: appList.get(0).getSortValue() + 1;
        int nextH5SortValue = (h5AppList==null || h5AppList.size()<=0) ? 1: h5AppList.get(0).getSortValue() + 1;
        int max = Math.max(nextAppSortValue, nextH5SortValue);

        Log.d(TAG,"Max sort_value:"+max);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return saveApp(db, app, max);
    }

    /**
     * Unlike addApp it does not add one, and an empty list counts as 1. Example: top app 5 with no
     * H5 entries gives max(5, 1) = 5, while both lists empty gives 1.
     */
    public int getMaxSortValue() {
        // 需要同时拿到AppList和H5App的最大排序值。
        List<SortRecord> appList = AppDao.getInstance(context).getApps(1);
        List<H5App> h5AppList = getApps(1);
        int maxAppSortValue = (appList==null || appList.size()<=0) ? 1: appList.get(0).getSortValue();
        int maxH5SortValue = (h5AppList==null || h5AppList.size()<=0) ? 1: h5AppList.get(0).getSortValue();

        // 返回AppList与H5App中最大的排序值
        return Math.max(maxAppSortValue, maxH5SortValue);
    }


    /**
     * Returns false for a null app or database; otherwise success depends on the row id or row
     * count below.
     */
    private boolean saveApp(SQLiteDatabase db, H5App app, int sortValue) {
        if (app == null || db==null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        boolean success;

        ContentValues cv = new ContentValues();
        // Put first so the update branch changes only h5_sort_value; the insert branch adds the
        // other fields, and h5_start_time and h5_end_time take their column default of 0.
        cv.put("h5_sort_value", sortValue);

        // The lookup by h5_id decides between insert and update, so an entry can never be stored
        // twice through this method.
        H5App oldApp = getAppById(app.getAppId());
        long rowId = -1;
        try {
            if (oldApp == null) {
                cv.put("h5_id", app.getAppId());
                cv.put("h5_name", app.getName());
                cv.put("h5_url", app.getUrl());
                cv.put("h5_sort_value", sortValue);
                cv.put("h5_icon", app.getIcon());
                cv.put("h5_last_use_time", System.currentTimeMillis());
                rowId = db.insert("h5_app", null, cv);
                Log.d(TAG, "saveApp save count:" + rowId+" sortValue:"+sortValue);
            } else {
                rowId = db.update("h5_app", cv, "h5_id=?", new String[]{app.getAppId()});
                Log.d(TAG, "saveApp update count:" + rowId+" sortValue:"+sortValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // insert returns the new row id or -1, and update returns the number of changed rows, so
        // in both cases a value above 0 means something was written; an exception leaves -1.
        success = rowId > 0;
        return success;
    }

    public boolean removeAppByPkgName(String pkgName) {
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // An H5 entry's package name is its h5_id.
            count = db.delete("h5_app", "h5_id=?",
                    new String[]{pkgName});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True only when at least one row was deleted; an unknown id or an exception gives false.
        return count > 0;
    }

    public List<H5App> getAllApps() {
        return getApps(0);
    }

    /**
     * Rows come back highest sort value first, and the result is an empty list, never null, when
     * the table is empty or the query fails.
     */
    public List<H5App> getApps(int count) {
        List<H5App> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            String limit = null;
            // A count of 1 or more becomes an "offset,limit" clause, so getApps(1) sends "0,1" and
            // returns only the top row; 0 or a negative count applies no limit, which getAllApps
            // relies on.
            if (count >= 1) {
                limit = "0," + count;
            }
            cursor = db.query("h5_app", null, null, null, null,
                    null, "h5_sort_value DESC", limit);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(readH5App(cursor));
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
        return list;
    }

    /**
     * Returns the first row matching the h5_id, or null when none matches or the query throws.
     */
    public H5App getAppById(String id) {
        H5App h5App = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("h5_app", null, "h5_id=?",
                    new String[]{id}, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                h5App = readH5App(cursor);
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
        return h5App;
    }

    /**
     * Reads the row the cursor currently points at, finding each column by name, so the column
     * order of the query does not matter.
     */
    private H5App readH5App(Cursor cursor) {
        int indexId = cursor.getColumnIndex("h5_id");
        int id = cursor.getInt(indexId);

        indexId = cursor.getColumnIndex("h5_id");
        String h5id = cursor.getString(indexId);

        indexId = cursor.getColumnIndex("h5_name");
        String name = cursor.getString(indexId);

        indexId = cursor.getColumnIndex("h5_url");
        String url = cursor.getString(indexId);

        indexId = cursor.getColumnIndex("h5_icon");
        String icon = cursor.getString(indexId);

        indexId = cursor.getColumnIndex("h5_sort_value");
        int sortValue = cursor.getInt(indexId);

        // Both times default to 0 in the schema and are set only by updateGamesPlayedTime, so an
        // entry that has never been played reads 0 for each.
        indexId = cursor.getColumnIndex("h5_start_time");
        long startTime = cursor.getLong(indexId);
        indexId = cursor.getColumnIndex("h5_end_time");
        long endTime = cursor.getLong(indexId);
        // Set to the current time when saveApp inserts the entry; no method here updates it later.
        indexId = cursor.getColumnIndex("h5_last_use_time");
        long lastStartTime = cursor.getLong(indexId);

        H5App h5App = new H5App();
        h5App.setId(id);
        h5App.setName(name);
        h5App.setUrl(url);
        h5App.setAppId(h5id);
        h5App.setIcon(icon);
        h5App.setSortValue(sortValue);
        h5App.setStartTime(startTime);
        h5App.setEndTime(endTime);
        h5App.setLastUseTime(lastStartTime);
        return h5App;
    }

    /**
     * 更新排序值
     *
     * @param h5AppId
     */
    public boolean updateAppSortValue(String h5AppId) {
        // Like addApp, the new value is one above the highest of both this table and AppDao's
        // list, so the entry moves above every regular app too.
        if (TextUtils.isEmpty(h5AppId)) {
            // An empty or null id returns false before the database is touched.
            return false;
        }
        int count = 0;
        // Example: with a highest sort value of 9 the entry gets 10; with both lists empty it gets
        // 2.
        int sortValueForH5 = getMaxSortValue() + 1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("h5_sort_value", sortValueForH5);
            count = db.update("h5_app", cv, "h5_id=?", new String[]{h5AppId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateAppSortValue update count:" + count+" sortValue:"+sortValueForH5);
        return count > 0;
    }

    /**
     * 更新游戏开始、结束时间
     *
     * @param h5Id
     * @param startTime
     * @param endTime
     */
    public boolean updateGamesPlayedTime(String h5Id, long startTime, long endTime) {
        // Overwrites both times of the matching entry and leaves its sort value and last-use time
        // alone; no matching row or an exception gives false.
        boolean update = false;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("h5_start_time", startTime);
            values.put("h5_end_time", endTime);

            update = db.update("h5_app", values, "h5_id=?",
                    new String[]{h5Id}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateGamesPlayedTime update succ:" + update);
        return update;
    }
}
