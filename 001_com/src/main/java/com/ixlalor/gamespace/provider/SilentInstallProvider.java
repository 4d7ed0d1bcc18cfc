/*
 * Serves read-only queries on two tables, the install white list and the add-to-game-space list.
 * Only one installer package may query, and it must also be a system app. A query validates the
 * caller, then maps the URI to a table name through the static UriMatcher. It seeds any empty list
 * from the DAO's defaults, then opens a fresh GameSpaceDbHelper and runs the caller's projection,
 * selection and sort on that table. All write operations throw.
 */
package com.ixlalor.gamespace.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.mygames.utils.GameModeUtils;

import gamespace.data.GameSpaceDbHelper;
import gamespace.data.InstallWhiteListDao;

import java.util.List;

public class SilentInstallProvider extends ContentProvider {
    private static final String TAG = "SilentInstallProvider";

    public static final String AUTHORITY = "com.ixlalor.gamespace.InstallProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * These codes only need to be distinct within uriMatcher; getTableName switches on them.
     */
    public static final int INSTALL_WHITE_LIST_CODE = 100;
    public static final int ADD_TO_GAMESPACE_CODE = 101;

    /**
     * Static and filled once by the static block below, before any instance runs a query.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String INSTALLER_PACKAGE = "com.ixlalor.gameinstaller";

    static {
        // 安装白名单列表Uri
        uriMatcher.addURI(AUTHORITY, "install_withe_list", INSTALL_WHITE_LIST_CODE);
        // 添加到游戏空间列表Uri
        uriMatcher.addURI(AUTHORITY, "add_to_gamespace", ADD_TO_GAMESPACE_CODE);
    }

    /**
     * Each list is checked on its own. Defaults are saved only when that list is null or empty, so
     * a list that already has entries is left as is and repeated queries do not add the defaults
     * again.
     */
    private void syncLists() {
        InstallWhiteListDao dao = InstallWhiteListDao.getInstance(getContext());
        List<String> whiteList = dao.getInstallWhiteList();
        if (whiteList == null || whiteList.size() < 1) {
            List<String> duplicates = dao.getDefaultInstallWhiteList();
            for (String p : duplicates) {
                dao.saveInstallWhiteApp(p);
            }
        }
        List<String> addList = dao.getAddToGameSpaceList();
        if (addList == null || addList.size() < 1) {
            List<String> duplicates = dao.getDefaultAddToGameSpaceList();
            for (String p : duplicates) {
                dao.saveAddToGameSpaceApp(p);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * Returns null for any URI the matcher does not know. Each table name equals its URI path.
     */
    private String getTableName(Uri uri) {
        String name = null;
        switch (uriMatcher.match(uri)) {
            case INSTALL_WHITE_LIST_CODE:
                name = "install_withe_list";
                break;
            case ADD_TO_GAMESPACE_CODE:
                name = "add_to_gamespace";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Both conditions must hold. The system-app check runs only after the package name matches
     * exactly.
     */
    private boolean isCallingPackageValid() {
        String callingPkg = getCallingPackage();
        Log.d(TAG, "CallingPackage : " + callingPkg);
        if (INSTALLER_PACKAGE.equals(callingPkg)) {
            return GameModeUtils.isSystemApp(getContext(), callingPkg);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (!isCallingPackageValid()) {
            Log.w(TAG, "query, invalid calling package!");
            // An invalid caller gets a null cursor rather than an exception, and no table is
            // touched.
            return null;
        }
        String table = getTableName(uri);
        // An unknown URI throws only after the caller check, so other callers never see this
        // error.
        if (TextUtils.isEmpty(table)) {
            throw new IllegalArgumentException("Error query Uri: " + uri);
        }
        // Seeding runs before the database is opened here, so even the first query returns the
        // default rows.
        syncLists();
        Cursor cursor;
        try {
            // A new helper is made for every query. Any exception from opening or querying is
            // rethrown as IllegalArgumentException naming the URI, with the original exception not
            // attached.
            GameSpaceDbHelper dbHelper = new GameSpaceDbHelper(getContext());
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query(table, projection, selection, selectionArgs, null,
                    null, sortOrder);
        } catch (Exception e) {
            throw new IllegalArgumentException("Error query Uri: " + uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
