/*
 * Keeps two persisted lists: app fingerprint signatures in the install white-list table and
 * package names in the add_to_gamespace table. Each list has a default version read from a
 * string-array resource and a stored version read from its table. The save methods read the whole
 * stored list first and skip values already present, which is all that keeps the rows unique
 * because the schema has no unique constraint. All access goes through one shared instance that
 * holds a GameSpaceDbHelper.
 */
package gamespace.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstallWhiteListDao {
    private static final String TAG = "InstallWitheListDao";
    /**
     * Built on the first getInstance call, which also fixes the Context used for the resource
     * lookups below.
     */
    private static InstallWhiteListDao instance;
    private GameSpaceDbHelper dbHelper;
    private Context context;

    private InstallWhiteListDao(Context context) {
        this.context = context;
        dbHelper = new GameSpaceDbHelper(context.getApplicationContext());
    }

    public static InstallWhiteListDao getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDao.class) {
                if (instance == null) {
                    instance = new InstallWhiteListDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the resource array, so callers cannot add
     * to or remove from it.
     */
    public List<String> getDefaultInstallWhiteList(){
        String[] fingerprintSignArray = context.getResources().getStringArray(R.array.default_install_app_white_list);
        return Arrays.asList(fingerprintSignArray);
    }

    /**
     * Fixed-size like the white-list defaults; the package names come straight from the resource
     * array.
     */
    public List<String> getDefaultAddToGameSpaceList(){
        String[] pkgNameArray = context.getResources().getStringArray(R.array.default_add_to_game_space);
        return Arrays.asList(pkgNameArray);
    }

    /**
     * No order is requested, so rows come back in whatever order SQLite returns them; an empty
     * table or a failed query gives an empty list.
     */
    public List<String> getInstallWhiteList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(GameSpaceDbHelper.TABLE_INSTALL_WHITE_LIST, null, null, null, null,
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(GameSpaceDbHelper.COLUMN_FINGERPRINT_SIGN)));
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

    /**
     * Returns false for an empty signature, for one already stored, or when the insert fails; only
     * a new signature adds a row.
     */
    public boolean saveInstallWhiteApp(String appFingerprintSign) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        if (TextUtils.isEmpty(appFingerprintSign) || db == null) {
            Log.e(TAG, "saveInstallAppWhiteList app is null");
            return false;
        }
        // A linear scan of the whole table runs on each save, so the cost grows with the number of
        // stored signatures.
        List<String> existList = getInstallWhiteList();
        if (null != existList) {
            for (String existSign : existList) {
                if (appFingerprintSign.equals(existSign)) {
                    Log.w(TAG, "saveInstallAppWhiteList app is exist");
                    return false;
                }
            }
        }
        boolean success;
        ContentValues cv = new ContentValues();
        long rowId = -1;
        try {
            cv.put(GameSpaceDbHelper.COLUMN_FINGERPRINT_SIGN, appFingerprintSign);
            rowId = db.insert(GameSpaceDbHelper.TABLE_INSTALL_WHITE_LIST, null, cv);
            Log.d(TAG, "saveInstallAppWhiteList save count:" + rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // insert returns -1 on failure and an exception leaves the initial -1, so both report
        // false.
        success = rowId > 0;
        return success;
    }

    /**
     * Same shape as getInstallWhiteList, reading package names from add_to_gamespace instead of
     * signatures.
     */
    public List<String> getAddToGameSpaceList() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(GameSpaceDbHelper.TABLE_ADD_TO_GAMESPACE, null, null, null, null,
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(GameSpaceDbHelper.COLUMN_PKG_NAME)));
                }
            } else {
                Log.w(TAG, "getAddToGameSpaceAppListFromDb cursor is null or count is 0!");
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
     * Same rules as saveInstallWhiteApp: an empty name, an existing name or a failed insert
     * returns false.
     */
    public boolean saveAddToGameSpaceApp(String pkgName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (TextUtils.isEmpty(pkgName) || db == null) {
            Log.e(TAG, "saveAddToGameSpaceAppList app is null");
            return false;
        }
        // This duplicate scan is the only guard, because add_to_gamespace allows repeated package
        // names.
        List<String> existList = getAddToGameSpaceList();
        if (null != existList) {
            for (String existPkgName : existList) {
                if (pkgName.equals(existPkgName)) {
                    Log.w(TAG, "saveAddToGameSpaceAppList app is exist");
                    return false;
                }
            }
        }
        boolean success;
        ContentValues cv = new ContentValues();
        long rowId = -1;
        try {
            cv.put(GameSpaceDbHelper.COLUMN_PKG_NAME, pkgName);
            rowId = db.insert(GameSpaceDbHelper.TABLE_ADD_TO_GAMESPACE, null, cv);
            Log.d(TAG, "saveAddToGameSpaceAppList save count:" + rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        success = rowId > 0;
        return success;
    }
}
