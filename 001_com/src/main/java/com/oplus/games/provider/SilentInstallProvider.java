/*
 * Exposes two database tables, the install white list and the add-to-gamespace list, through query
 * only. query first checks that the caller is AppConstants.ALLOWED_CALLER_PACKAGE and a system
 * app. It then maps the URI to a table name and seeds each table from its defaults when it is
 * empty. Finally it queries DatabaseHelperHolder's database directly. The other provider
 * operations throw UnsupportedOperationException.
 */
package com.oplus.games.provider;

import games.provider.DatabaseHelperHolder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.core.AppConstants;
import com.oplus.games.db.InstallWhiteListDao;
import com.oplus.games.mygames.utils.GameModeUtils;

import java.util.List;

/**
 * Content provider exposing the install white list and the list of apps
 * to add to gamespace.
 */
public class SilentInstallProvider extends ContentProvider {
    private static final String TAG = "SilentInstallProvider";
    public static final String AUTHORITY = "com.oplus.games.SilentInstallProvider";
    public static final int MATCH_INSTALL_WHITE_LIST = 100;
    public static final int MATCH_ADD_TO_GAMESPACE = 101;
    /**
     * The single package allowed to query; isCallerAllowed also requires it to be a system app.
     */
    private static final String gamePackage = AppConstants.ALLOWED_CALLER_PACKAGE;
    private static UriMatcher uriMatcher = new UriMatcher(-1);
    static {
        uriMatcher.addURI(AUTHORITY, "install_withe_list", MATCH_INSTALL_WHITE_LIST);
        uriMatcher.addURI(AUTHORITY, "add_to_gamespace", MATCH_ADD_TO_GAMESPACE);
    }
    public SilentInstallProvider() {
    }

    /**
     * Each list is seeded from its defaults only when it is null or empty, so existing entries are
     * never overwritten; the two lists are checked independently.
     */
    private void ensureDefaultLists() {
        InstallWhiteListDao dao = InstallWhiteListDao.getInstance(getContext());
        List<String> installWhiteList = dao.getInstallAppWhiteList();
        if (installWhiteList == null || installWhiteList.size() < 1) {
            List<String> defaultList = dao.getInstallAppWhiteDefaults();
            for (String pkg : defaultList) {
                dao.saveInstallAppWhiteList(pkg);
            }
        }
        List<String> addToGameSpaceList = dao.getAddToGameSpaceAppList();
        if (addToGameSpaceList == null || addToGameSpaceList.size() < 1) {
            List<String> defaultList = dao.getAddToGameSpaceAppDefaults();
            for (String pkg : defaultList) {
                dao.saveAddToGameSpaceApp(pkg);
            }
        }
    }

    /**
     * Returns the table name for the URI's path, or null for any other URI, since the matcher's
     * no-match code -1 reaches no named case.
     */
    private String matchPath(Uri uri) {
        int match = uriMatcher.match(uri);
        String path = null;
        switch (match) {
            case MATCH_ADD_TO_GAMESPACE:
                path = "add_to_gamespace";
                break;
            case MATCH_INSTALL_WHITE_LIST:
                path = "install_withe_list";
            default:
                break;
        }
        return path;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * When getCallingPackage gives null, equals returns false, so an unknown caller is refused
     * before the system-app check runs.
     */
    private boolean isCallerAllowed() {
        String callingPkg = getCallingPackage();
        Log.d(TAG, "CallingPackage : " + callingPkg);
        if (gamePackage.equals(callingPkg)) {
            return GameModeUtils.isSystemApp(getContext(), callingPkg);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A refused caller gets null rather than an exception, while an allowed caller with an
        // unknown URI gets IllegalArgumentException.
        if (!isCallerAllowed()) {
            Log.w(TAG, "query, invalid calling package!");
            return null;
        }
        String path = matchPath(uri);
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Error query Uri: " + uri);
        }
        // Seeding runs before every allowed query, so the first query on an empty database already
        // returns the default rows.
        ensureDefaultLists();
        try {
            return DatabaseHelperHolder.INSTANCE.getDatabase().query(path, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            // Any failure from the database query is reported as the same IllegalArgumentException
            // as an unknown URI.
            throw new IllegalArgumentException("Error query Uri: " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        return false;
    }
}
