/*
 * Stores game-space data in SQLite through one shared AppDao and its GameSpaceDbHelper. The data
 * is a ranked app list in "gamespace_apps" keyed by package name and uid, two pending package-name
 * lists for adding to or removing from the game category, and per-app status rows in
 * "always_fnatic_app". Each method opens the database through the helper, runs its queries or
 * writes, and catches exceptions, so failures show up as empty lists, null or false. Ranking gives
 * a record a sort_value one above the current highest, read through getApps(1), so later reads
 * sorted by sort_value DESC list it first.
 */
package gamespace.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.H5App;
import model.SortRecord;

public class AppDao {
    private static final String TAG = "AppDao";
    /**
     * Opened once in the constructor; every query and write in this class goes through this
     * helper.
     */
    private GameSpaceDbHelper dbHelper;
    private static AppDao instance;
    /**
     * Replaced on every getInstance call, even after the instance exists; only saveAppAtTop reads
     * it, to reach H5AppDao.
     */
    private static Context appContext;

    /**
     * The helper gets the application context, so the instance does not keep the first caller's
     * Context alive.
     */
    private AppDao(Context context) {
        dbHelper = new GameSpaceDbHelper(context.getApplicationContext());
    }

    /**
     * The first call builds the instance inside the lock, and later calls return that same object.
     * The context passed later only replaces appContext, while the helper keeps the application
     * context taken on the first call.
     */
    public static AppDao getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (AppDao.class) {
                if (instance == null) {
                    instance = new AppDao(context);
                }
            }
        }
        return instance;
    }


    // 获取所有应用记录
    public List<SortRecord> getAllApps() {
        return getApps(0);
    }

    // 获取前N个应用记录，N由参数指定（小于1时获取全部）
    public List<SortRecord> getApps(int size) {
        List<SortRecord> appList = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            if(size < 1) {
                cursor = db.query("gamespace_apps",
                        null, null, null, null, null,
                        "sort_value DESC", null);
            } else {
                cursor = db.query("gamespace_apps",
                        null, null, null, null, null,
                        "sort_value DESC",
                        "0"+","+size);
            }
            // An empty result is only logged, so callers can't tell "no rows" apart from a failed
            // query.
            if(cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SortRecord sortRecord = cursorToApp(cursor);
                    appList.add(sortRecord);
                }
            } else {
                Log.w(TAG, "getApps cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return appList;
    }

    /**
     * Returns every package name in the pending add list. No ORDER BY is given, so the order is
     * whatever SQLite yields, and errors give an empty list.
     */
    public List<String> getNeedAddGameCategoryPkgNames() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<String> appList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("need_add_game_category",
                    null, null, null, null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    appList.add(cursor.getString(cursor.getColumnIndex("pkg_name")));
                }
            } else {
                Log.w(TAG, "getNeedAddGameCategoryAllApps cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return appList;
    }

    // 根据包名和 uid 获取应用记录
    public SortRecord getAppByPackageName(String pkgName,int uid) {
        SortRecord app = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase(); // Use getWritableDatabase here
            cursor = db.query("gamespace_apps", null,  "pkg_name"
                    + "=? and uid=?", new String[]{pkgName, ""+uid}, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                app = cursorToApp(cursor);
            } else {
                Log.w(TAG, "getAppByPackageName cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return app;
    }

    // 检查应用是否存在于“游戏交互”列表
    public boolean isAppExistInAlwaysFnatic(String pkgName, int uid) {
        boolean isExist = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("always_fnatic_app", null,
                    "pkg_name" + "=? and uid=?",
                    new String[]{pkgName, String.valueOf(uid)}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                isExist = true;
            } else {
                Log.w(TAG, "isAppExistInAlwaysFnatic cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExist;
    }

    // 保存或更新应用记录，返回是否成功
    public boolean saveApps(List<SortRecord> apps) {
        if (apps == null || apps.size() < 1) {
            Log.w(TAG, "saveApp apps is null");
            return false;
        }
        int sortValue = 1;
        List<SortRecord> sortRecords = getApps(1);
        if(sortRecords != null && sortRecords.size() > 0) {
            sortValue = sortRecords.get(0).getSortValue()+1;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for(SortRecord app : apps) {
            saveAppToDb(db, app, sortValue+1);
        }

        return true;
    }

    /**
     * The new rank is one above the highest value across this table and H5AppDao's table. For
     * example, an app maximum of 5 and an H5 maximum of 9 give 6, then max(6, 10) = 10. The result
     * is whatever saveAppToDb reports.
     */
    public boolean saveAppAtTop(SortRecord app) {
        if (app == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }

        int sortValue = 1;
        List<SortRecord> sortRecords = getApps(1);
        if(sortRecords != null && sortRecords.size() > 0) {
            sortValue = sortRecords.get(0).getSortValue()+1;
        }

        List<H5App> h5Apps = H5AppDao.getInstance(appContext).getApps(1);
        if(h5Apps != null && h5Apps.size() > 0) {
            sortValue = Math.max(sortValue, h5Apps.get(0).getSortValue()+1);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        return saveAppToDb(db, app, sortValue);
    }

    /**
     * Works as an upsert keyed by (pkg_name, uid). A new row gets pkg_name, uid, create_time and
     * sort_value. An existing row only gets sort_value, so its create_time stays the same. insert
     * returns the new row id (-1 on failure) and update returns the number of rows changed, so ">
     * 0" means success in both cases.
     */
    private boolean saveAppToDb(SQLiteDatabase db, SortRecord app, int sortValue) {
        if (app == null || db == null) {
            Log.e(TAG, "saveApp app is null");
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("sort_value", sortValue);
        // This lookup runs outside any transaction and opens the database again through the
        // helper.
        SortRecord rec = getAppByPackageName(app.getPkgName(), app.getUid());
        long newRowId = -1;
        try {
            if(rec == null) {
                // create_time is stored as a decimal string of epoch milliseconds, which
                // cursorToApp turns back into a long.
                String createTime = String.valueOf(System.currentTimeMillis());
                values.put("pkg_name", app.getPkgName());
                values.put("uid", app.getUid());
                values.put("create_time", createTime);
                newRowId = db.insert("gamespace_apps", null, values);
                Log.d(TAG, "saveApp save count:"+newRowId+" sortValue:"+sortValue);
            } else {
                newRowId = db.update("gamespace_apps", values,
                        "pkg_name"+"=? and uid=?",
                        new String[] {
                                app.getPkgName(),
                                ""+app.getUid(),
                        });
                Log.d(TAG, "saveApp update count:"+newRowId+" sortValue:"+sortValue);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return newRowId > 0;
    }

    /**
     * Inserts without checking whether the package is already in the list and without touching the
     * remove list. saveNeedAddGameCategoryApps does both of those checks.
     */
    public boolean addNeedAddGameCategoryApp(String pkgName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        long newRowId = -1;
        try {
            values.put("pkg_name", pkgName);
            newRowId = db.insert("need_add_game_category", null, values);
            Log.d(TAG, "saveNeedAddGameCategoryApp count:"+newRowId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return newRowId > 0;
    }

    /**
     * Processes all packages in one transaction on the same db, passing that db to the helper
     * checks so they run inside the transaction. The result adds up insert return values starting
     * from -1. For example, new rows 3 and 4 give -1 + 3 + 4 = 6, which returns true. If every
     * package was already listed, no insert runs, the total stays -1 and the method returns false.
     */
    public boolean saveNeedAddGameCategoryApps(List<String> pkgNames) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        long newRowId = -1;
        for(int i=0; i<pkgNames.size(); i++) {
            String pkgName = pkgNames.get(i);
            //应用已经存在于“移除游戏应用类别”列表中，需要清除该状态
            if(isAppExistInNeedRemoveGameCategory(db, pkgName)) {
                removeNeedRemoveGameCategory(db, pkgName);
            }

            //如果已经存在于“增加游戏应用类别”列表则不用再次增加该应用
            boolean isExsitInNeedAddList = isAppExistInNeedAddGameCategory(db, pkgName);
            if(isExsitInNeedAddList) {
                continue;
            }
            ContentValues values = new ContentValues();
            try {
                values.put("pkg_name", pkgName);
                // Each insert's exception is caught inside the loop, so one failed package does
                // not stop the others or prevent the commit.
                newRowId += db.insert("need_add_game_category", null, values);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Marking the transaction successful before endTransaction makes the writes commit;
        // without this call endTransaction rolls them back.
        db.setTransactionSuccessful();
        db.endTransaction();

        Log.d(TAG, "saveNeedAddGameCategoryApp count:"+newRowId);
        return newRowId > 0;
    }

    /**
     * Moves an existing row to the top by setting its sort_value to one above the current maximum
     * in this table. Unlike saveAppAtTop, it ignores the H5 table. The uid arrives as a string and
     * is bound as is. If no row matches, nothing is inserted and the method returns false.
     */
    public boolean updateAppSortValue(String pkgName, String uid) {
        if(TextUtils.isEmpty(pkgName)) {
            return false;
        }

        int sortValue = 1;
        List<SortRecord> sortRecords = getApps(1);
        if(sortRecords != null && sortRecords.size() > 0) {
            sortValue = sortRecords.get(0).getSortValue()+1;
        }

        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("sort_value", sortValue);
            try {
                count = db.update("gamespace_apps", values,
                        "pkg_name" + "=? and uid=?",
                        new String[]{pkgName, uid});
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Log.d(TAG, "updateAppSortValue update count:"+count+" sortValue:"+sortValue);
        return count > 0;
    }

    // 插入或更新一条“游戏增强”列表记录，返回是否成功
    public boolean addOrUpdateAlwaysFnaticApp(String pkgName,int uid,boolean isAlwaysFnatic) {
        //如果已经存在于“游戏交互”列表则更新
        boolean isExsitInList = isAppExistInAlwaysFnatic(pkgName,uid);

        // Status rows are keyed by (pkg_name, uid), the same way as the app rows.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // true is stored as 1 and false as 0. The readers below treat only 1 as true.
        values.put("always_fnatic_status", isAlwaysFnatic?1:0);
        long newRowId = -1;
        try {
            // An update writes only always_fnatic_status, so the row's no_disturb_status and
            // game_boost_status keep their values. A new row starts both of those at 0.
            if(isExsitInList) {
                newRowId = db.update("always_fnatic_app", values,
                        "pkg_name"+"=? and uid=?",
                        new String[] {
                                pkgName,
                                String.valueOf(uid),
                        });
                Log.d(TAG, "addOrUpdateAlwaysFnaticApp update count:"+newRowId);
            } else {
                values.put("uid", uid);
                values.put("pkg_name", pkgName);
                values.put("no_disturb_status", 0);
                values.put("game_boost_status", 0);
                newRowId = db.insert("always_fnatic_app", null, values);
                Log.d(TAG, "addOrUpdateAlwaysFnaticApp insert count:"+newRowId);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return newRowId > 0;
    }

    // 删除一条“游戏增强”列表记录，返回是否成功
    public boolean deleteAlwaysFnaticApp(String pkgName,int uid) {

        int deletedRows = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deletedRows = db.delete("always_fnatic_app",
                    "pkg_name" + "=? AND "+ "uid"+"=? ",
                    new String[]{pkgName,String.valueOf(uid)});

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedRows > 0;

    }

    // 删除一条应用记录，返回是否成功
    public boolean deleteGameSpaceApp(String pkgName,int uid) {
        int deletedRows = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deletedRows = db.delete("gamespace_apps",
                    "pkg_name"+"=? and uid=?",
                    new String[]{pkgName,""+uid});

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return deletedRows > 0;
    }

    /**
     * Empties the pending add list. It returns false when the list was already empty as well as on
     * error.
     */
    public boolean clearNeedAddGameCategory() {
        int deletedRows = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deletedRows = db.delete("need_add_game_category",
                    null, null);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedRows > 0;
    }

    /**
     * Removes every row for this package name, whatever its uid, because this list holds package
     * names only.
     */
    public boolean deleteNeedAddGameCategoryApp(String pkgName) {

        int deletedRows = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deletedRows = db.delete("need_add_game_category",
                    "pkg_name"+"=?",
                    new String[]{pkgName});

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedRows > 0;
    }

    /**
     * Adds to the pending remove list without any duplicate check. It also leaves the add list
     * unchanged, so a package can sit in both lists.
     */
    public boolean addRemoveGameCategoryApp(String pkgName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        long newRowId = -1;
        try {
            values.put("pkg_name", pkgName);
            newRowId = db.insert("need_remove_game_category", null, values);
            Log.d(TAG, "addRemoveGameCategoryApp count:"+newRowId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return newRowId > 0;
    }

    /**
     * Same pattern as getNeedAddGameCategoryPkgNames, reading the pending remove list.
     */
    public List<String> getNeedRemoveGameCategoryPkgNames() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<String> appList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("need_remove_game_category",
                    null, null, null, null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    appList.add(cursor.getString(cursor.getColumnIndex("pkg_name")));
                }
            } else {
                Log.w(TAG, "getNeedRemoveGameCategoryAllApps cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return appList;
    }

    //检查应用是否存在于“增加游戏应用类别”列表
    public boolean isAppExistInNeedAddGameCategory(SQLiteDatabase db, String pkgName) {
        if(db == null) {
            return false;
        }
        boolean isExist = false;
        Cursor cursor = null;
        try {
            cursor = db.query("need_add_game_category", null,
                    "pkg_name" + "=?",
                    new String[]{pkgName}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            } else {
                Log.w(TAG, "isAppExistInNeedAddGameCategory cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExist;
    }

    //检查应用是否存在于“增加游戏应用类别”列表
    public boolean isAppInNeedAddGameCategory(String pkgName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return isAppExistInNeedAddGameCategory(db, pkgName);
    }

    //检查应用是否存在于“移除游戏应用类别”列表
    private boolean isAppExistInNeedRemoveGameCategory(SQLiteDatabase db, String pkgName) {
        if(db == null) {
            return false;
        }
        boolean isExist = false;
        Cursor cursor = null;
        try {
            cursor = db.query("need_remove_game_category", null,
                    "pkg_name" + "=?",
                    new String[]{pkgName}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            } else {
                Log.w(TAG, "isAppExistInNeedRemoveGameCategory cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isExist;
    }

    //检查应用是否存在于“移除游戏应用类别”列表
    public boolean isAppInNeedRemoveGameCategory(String pkgName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return isAppExistInNeedRemoveGameCategory(db, pkgName);
    }

    /**
     * Takes the caller's db so saveNeedAddGameCategoryApps can clear the remove entry inside its
     * transaction.
     */
    private boolean removeNeedRemoveGameCategory(SQLiteDatabase db, String pkgName) {
        if(db == null) {
            return false;
        }
        int deletedRows = 0;
        try {
            deletedRows = db.delete("need_remove_game_category",
                    "pkg_name"+"=?",
                    new String[]{pkgName});

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedRows > 0;
    }

    /**
     * Empties the pending remove list, and returns false if it was already empty.
     */
    public boolean clearNeedRemoveGameCategory() {
        int deletedRows = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            deletedRows = db.delete("need_remove_game_category",
                    null, null);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return deletedRows > 0;
    }

    /**
     * Public wrapper that opens the database itself before deleting the package from the remove
     * list.
     */
    public boolean removeNeedRemoveGameCategoryApp(String pkgName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return removeNeedRemoveGameCategory(db, pkgName);
    }

    /**
     * The map is keyed by uid alone and package names are dropped. If two rows share a uid, the
     * row read later replaces the earlier value.
     */
    public HashMap<Integer, Integer> getAlwaysFnaticStatusMap() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query("always_fnatic_app",
                    null, null, null, null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                    int alwaysFnaticStatus = cursor.getInt(cursor.getColumnIndex("always_fnatic_status"));
                    hashMap.put(uid, alwaysFnaticStatus);
                }
            } else {
                Log.w(TAG, "getAlwaysFnaticApps cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return hashMap;
    }

    /**
     * 填充appModel的“游戏增强”状态信息
     */
    public List<AppModel> fillAlwaysFnaticStatus(List<AppModel> dataList) {
        if(CollectionUtils2.isEmpty(dataList)) {
            return dataList;
        }

        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            // All the per-model lookups run inside a single transaction on one db handle.
            db.beginTransaction();
            for(AppModel appModel : dataList) {
                if (TextUtils.isEmpty(appModel.getPkgName())) {
                    continue;
                }
                cursor = db.query("always_fnatic_app", null,
                        "pkg_name" + "=? and uid=?",
                        new String[]{appModel.getPkgName(),String.valueOf(appModel.getUid())}, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int alwaysFnatic = cursor.getInt(cursor.getColumnIndex("always_fnatic_status"));
                    appModel.setAlwaysFnatic(alwaysFnatic==1);
                } else {
                    Log.w(TAG, "getAlwaysFnaticStatus cursor is null or count is 0!");
                }
                // The cursor is reassigned on each pass, so it has to be closed inside the loop
                // rather than once at the end.
                if (cursor != null) {
                    cursor.close();
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dataList;
    }

    // 获取某个应用的“游戏增强”状态
    public boolean getAlwaysFnaticStatus(String pkgName, int uid) {
        boolean status = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.query("always_fnatic_app", null,
                    "pkg_name" + "=? and uid=?",
                    new String[]{pkgName,String.valueOf(uid)}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int alwaysFnatic = cursor.getInt(cursor.getColumnIndex("always_fnatic_status"));
                status = alwaysFnatic==1;
            } else {
                Log.w(TAG, "getAlwaysFnaticStatus cursor is null or count is 0!");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return status;
    }
    // Helper方法：将Cursor对象转换为App对象
    private SortRecord cursorToApp(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        String pkgName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
        int sortValue = cursor.getInt(cursor.getColumnIndex("sort_value"));
        int uid = cursor.getInt(cursor.getColumnIndex("uid"));

        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int ch = cursor.getInt(cursor.getColumnIndex("ch"));
        String chPkg = cursor.getString(cursor.getColumnIndex("chPkg"));
        int appId = cursor.getInt(cursor.getColumnIndex("appId"));
        int category_id = cursor.getInt(cursor.getColumnIndex("categoryId"));
        String  category = cursor.getString(cursor.getColumnIndex("category"));
        String pic = cursor.getString(cursor.getColumnIndex("pic"));
        String picUpdTime = cursor.getString(cursor.getColumnIndex("picUpdTime"));

        int vId = cursor.getInt(cursor.getColumnIndex("vId"));
        String vPic = cursor.getString(cursor.getColumnIndex("vPic"));
        String vPicUpdTime = cursor.getString(cursor.getColumnIndex("vPicUpdTime"));

        SortRecord sortRecord = new SortRecord();
        sortRecord.setId(id);
        sortRecord.setUid(uid);
        sortRecord.setPkgName(pkgName);
        // create_time is parsed as a long and defaults to 0. For example, "12345" becomes 12345,
        // while "abc" or a null value makes parseLong throw NumberFormatException and leaves 0.
        long time = 0;
        try {
            time = Long.parseLong(create_time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(picUpdTime)) {
            try {
                Long.parseLong(picUpdTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if(!TextUtils.isEmpty(vPicUpdTime)) {
            try {
                Long.parseLong(vPicUpdTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        sortRecord.setCreateTime(time);
        sortRecord.setSortValue(sortValue);
        return sortRecord;
    }
}
