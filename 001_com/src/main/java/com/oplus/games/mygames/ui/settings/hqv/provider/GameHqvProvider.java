/*
 * Exposes one SQLite table, "game_hqv", through a content provider with two URI shapes: the whole
 * table, and one row picked by the package name in the second path segment. onCreate takes a
 * shared DatabaseHelper from a static holder and the context's ContentResolver. Each delete,
 * update and query resolves the table through the static UriMatcher and throws
 * IllegalArgumentException on an unknown URI. Row URIs narrow the caller's selection with
 * pkg_name, while insert accepts only the table URI. Writes notify observers through the resolver,
 * and applyBatch runs the default per-operation dispatch inside one database transaction.
 */
package com.oplus.games.mygames.ui.settings.hqv.provider;

import annotation.NonNull;
import annotation.Nullable;

import games.provider.DatabaseHelper;
import games.provider.DatabaseHelperHolder;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.games.mygames.utils.GamesLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Content provider exposing the game HQV table.
 */
public class GameHqvProvider extends ContentProvider {
    private final static String TAG = "GameHqvProvider";

    /**
     * Passed as the matcher's root code, so any URI that fits neither pattern yields -1 and falls
     * to the throwing default branches.
     */
    private static final int NO_MATCH = -1;

    /**
     * Matches the whole table.
     */
    private static final int CODE_ID_LIST = 1;
    /**
     * Matches a single row.
     */
    private static final int CODE_ID_ITEM = 2;
    /**
     * Built once in the static block and only read afterwards, so every provider instance shares
     * it.
     */
    private static UriMatcher uriMatcher;
    /**
     * Projection map used to select columns from the database
     */
    private static Map<String, String> projectionMap;
    /**
     * Set in onCreate from the holder's static field; applyBatch and update test it for null
     * before use.
     */
    private DatabaseHelper dbHelper = null;
    private ContentResolver contentResolver = null;

    static {
        // Both patterns share one authority; the "*" matches exactly one segment, so for
        // ".../game_hqv/com.example.game" getPathSegments().get(1) is "com.example.game".
        uriMatcher = new UriMatcher(NO_MATCH);
        uriMatcher.addURI("com.oplus.games.module.hqv.provider.GameHqvProvider", "game_hqv",
                CODE_ID_LIST);
        uriMatcher.addURI("com.oplus.games.module.hqv.provider.GameHqvProvider", "game_hqv/*",
                CODE_ID_ITEM);

        // With strict mode in query, only these two columns may be requested; any other projection
        // column makes SQLiteQueryBuilder throw.
        projectionMap = new HashMap<String, String>();
        projectionMap.put("pkg_name", "pkg_name");
        projectionMap.put("state", "state");
    }

    /**
     * Returns a new array with arg last, so it binds the trailing "(pkg_name=?)" placeholder:
     * ["1"] plus "pkgA" gives ["1","pkgA"], and null gives ["pkgA"]; the caller's array is copied,
     * not changed.
     */
    private static String[] appendSelectionArg(String[] selectionArgs, String arg) {
        if (selectionArgs == null) {
            return new String[]{arg};
        }
        String[] result = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        result[selectionArgs.length] = arg;
        return result;
    }

    /**
     * Both codes map to the same table, so for unknown URIs this throw fires before the callers'
     * own switch defaults are reached.
     */
    private String getTableName(Uri uri) {
        int index = uriMatcher.match(uri);
        switch (index) {
            case CODE_ID_LIST:
            case CODE_ID_ITEM:
                return "game_hqv";
            default:
                throw new IllegalArgumentException(
                        "Error Uri: " + uri);
        }
    }

    /**
     * super.applyBatch dispatches each operation to this provider's insert, update or delete; if
     * any throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch
     * back.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        if (null == dbHelper) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * On the table URI an empty selection leaves where empty, which makes SQLiteDatabase.delete
     * remove every row; an SQLException is logged and reported as 0 rows, with no change
     * notification.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName = getTableName(uri);
        String where;
        int count;
        switch (uriMatcher.match(uri)) {
            case CODE_ID_LIST:
                where = TextUtils.isEmpty(selection) ? "" : ("(" + selection + ")");
                break;
            // Example: selection "state=?" with ["1"] on ".../game_hqv/pkgA" becomes "(state=?)
            // AND (pkg_name=?)" with ["1","pkgA"].
            case CODE_ID_ITEM:
                where = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND "))
                        + "(pkg_name=?)";
                selectionArgs = appendSelectionArg(selectionArgs, uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }

        GamesLog.debugTagged(TAG,"delete where: " + where);

        try {
            count = db.delete(tableName, where, selectionArgs);
        } catch (SQLException e) {
            GamesLog.errorTagged(TAG,"delete entry error!");
            return 0;
        }

        // Observers are notified even when zero rows were deleted.
        if (contentResolver != null) {
            contentResolver.notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public @Nullable String getType(@NonNull Uri uri) {
        Object type = null;
        switch (uriMatcher.match(uri)) {
            case CODE_ID_LIST:
                type = "vnd.android.cursor.dir/";
                break;
            case CODE_ID_ITEM:
                type = "vnd.android.cursor.item/";
                break;
            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }

        return (String) type;
    }

    /**
     * A row URI or an unknown URI returns null instead of throwing; db.insert returns -1 on
     * failure, so only a non-negative id produces a result URI, such as ".../game_hqv/5", which is
     * also the URI notified.
     */
    @Override
    public @Nullable Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        long rowid = 0;
        if (uriMatcher.match(uri) == CODE_ID_LIST) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String tableName = getTableName(uri);
            rowid = db.insert(tableName, null, values);
            if (rowid >= 0) {
                Uri appUri = ContentUris.withAppendedId(uri, rowid);
                if (null != appUri) {
                    contentResolver.notifyChange(appUri, null);
                }
                return appUri;
            }
        }

        return null;
    }

    /**
     * Reads the holder's static helper at this moment, so the provider uses whatever helper is set
     * there when it is created.
     */
    @Override
    public boolean onCreate() {
        GamesLog.debugTagged(TAG,"GameHqvProvider onCreate!");
        Context ctx = getContext();
        dbHelper = DatabaseHelperHolder.dbHelper;
        contentResolver = ctx.getContentResolver();
        return true;
    }

    /**
     * For a row URI the package name is added as an escaped, quoted literal, not a bound argument;
     * the builder ANDs it with the caller's selection. With a null projection, the builder selects
     * the projection map's columns, and the caller owns and must close the cursor.
     */
    @Override
    public @Nullable Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                                  @Nullable String selection, @Nullable String[] selectionArgs,
                                  @Nullable String sortOrder) {
        GamesLog.debugTagged(TAG, "query");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String tableName = getTableName(uri);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case CODE_ID_LIST:
                GamesLog.debugTagged(TAG, "CODE_ID_LIST");
                qb.setTables(tableName);
                break;
            case CODE_ID_ITEM:
                GamesLog.debugTagged(TAG, "CODE_ID_ITEM");
                qb.setTables(tableName);
                qb.appendWhere("pkg_name" + "=");
                qb.appendWhereEscapeString(uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }

        qb.setStrict(true);
        qb.setProjectionMap(projectionMap);

        Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null,
                sortOrder);
        GamesLog.debugTagged(TAG, "cursor = " + cursor);
        return cursor;
    }

    /**
     * Returns -1 when no helper or database is available, and 0 with no notification when values
     * is empty or nothing matched.
     */
    @Override
    public int update(@Nullable Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        if (null == dbHelper) {
            Log.e(TAG, "create DatabaseHelper is null pointer!");
            return -1;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (null == db) {
            Log.e(TAG, "create DatabaseHelper is null pointer!");
            return -1;
        }
        String where = null;
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case CODE_ID_LIST:
                where = TextUtils.isEmpty(selection) ? "" : ("(" + selection + ")");
                break;
            case CODE_ID_ITEM:
                where = (TextUtils.isEmpty(selection) ? "" : ("(" + selection + ") AND "))
                        + "(pkg_name=?)";
                selectionArgs = appendSelectionArg(selectionArgs, uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }

        GamesLog.debugTagged(TAG,"update where: " + where);

        String tableName = getTableName(uri);
        // SQLiteDatabase.update throws on empty values, so an empty ContentValues skips the call
        // and leaves count at 0.
        if (values.size() > 0) {
            count = db.update(tableName, values, where, selectionArgs);
        }

        if (count > 0 && contentResolver != null) {
            contentResolver.notifyChange(uri, null);
        }

        return count;
    }
}
