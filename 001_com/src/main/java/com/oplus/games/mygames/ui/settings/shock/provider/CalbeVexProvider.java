/*
 * Exposes one SQLite table, game_shock, through the Android ContentProvider interface. A static
 * UriMatcher resolves each URI either to the whole table (code 1) or to one row addressed by rowid
 * (code 2). onCreate takes the shared DatabaseHelper from DatabaseHelperHolder and the context's
 * ContentResolver, and the data methods read and write through that helper. Delete and update wrap
 * the caller's selection in parentheses and, for row URIs, AND a rowid test onto it; query does
 * the same through SQLiteQueryBuilder with a strict projection map. applyBatch runs the inherited
 * per-operation dispatch inside a single transaction.
 */
package com.oplus.games.mygames.ui.settings.shock.provider;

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
import java.util.HashMap;
import java.util.Map;

public class CalbeVexProvider extends ContentProvider {
    private static final String TAG = "CalbeVexProvider";
    private static final int NO_MATCH = -1;

    /**
     * Maps the authority plus "game_shock" to 1 and "game_shock/<number>" to 2; any other URI
     * yields -1, which the switches below turn into an IllegalArgumentException, except in insert,
     * which returns null.
     */
    private static UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Column whitelist for query: strict mode is turned on there, so a projection naming any
     * column not listed here is rejected rather than passed to SQLite.
     */
    private static Map<String, String> projectionMap = new HashMap<>();
    /**
     * Set once in onCreate; delete, insert and query assume it is non-null, while applyBatch and
     * update check it first.
     */
    private DatabaseHelper dbHelper = null;
    private ContentResolver contentResolver = null;

    static {
        uriMatcher.addURI("com.oplus.games.module.shock.provider.CalbeVexProvider", "game_shock", 1);
        uriMatcher.addURI("com.oplus.games.module.shock.provider.CalbeVexProvider", "game_shock/#", 2);

        projectionMap.put("pkg_name", "pkg_name");
        projectionMap.put("state", "state");
        projectionMap.put("switch_on_time", "switch_on_time");
    }

    /**
     * Both matched URI forms resolve to the same table; an unmatched URI throws, so delete and
     * query fail on a bad URI before building any SQL.
     */
    private String getTableName(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                break;

            case 2:
                return "game_shock";

            default: {
                throw new IllegalArgumentException("Error Uri: " + uri);
            }
        }

        return "game_shock";
    }

    /**
     * Returns null without running anything when there is no helper. Otherwise super.applyBatch
     * sends each operation to this provider's insert, update or delete; if one throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls back every
     * earlier operation of the batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        if (null == dbHelper) {
            return null;
        }
        SQLiteDatabase sqlDB = dbHelper.getWritableDb();
        sqlDB.beginTransaction();
        ContentProviderResult[] results = null;
        try {
            results = super.applyBatch(operations);
            sqlDB.setTransactionSuccessful();
        } finally {
            sqlDB.endTransaction();
        }
        return results;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase sqlDB = dbHelper.getWritableDb();
        String table = getTableName(uri);
        String where = "";
        int effect = 0;
        switch (uriMatcher.match(uri)) {
            case 1: {
                // Example: selection "state=?" gives "(state=?)"; a null or empty selection leaves
                // the clause empty, so every row is deleted.
                if (!TextUtils.isEmpty(selection)) where = "(" + selection + ")";
                break;
            }

            case 2: {
                // For .../game_shock/5 with selection "state=?" the clause becomes "(state=?) AND
                // (rowid=5)", and without a selection just "(rowid=5)"; the id is the second path
                // segment.
                if (!TextUtils.isEmpty(selection)) where = "(" + selection + ") AND ";
                where += "(rowid=" + uri.getPathSegments().get(1) + ")";
                break;
            }

            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }
        GamesLog.debugTagged(TAG, "delete where: " + where);
        try {
            effect = sqlDB.delete(table, where, selectionArgs);
        } catch (SQLException e) {
            GamesLog.errorTagged(TAG, "delete entry error!");
            return 0;
        }

        // Notifies with the request URI even when no row was deleted, whereas update notifies only
        // when rows changed.
        if (null != contentResolver) {
            contentResolver.notifyChange(uri, null);
        }

        return effect;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Returns bare MIME prefixes: the directory type for the table URI, the item type for a
        // row URI.
        switch (uriMatcher.match(uri)) {
            case 1: {
                return "vnd.android.cursor.dir/";
            }

            case 2: {
                return "vnd.android.cursor.item/";
            }

            default:
                throw new IllegalArgumentException("Unknown Uir :" + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Uri uriInsert = null;
        long rowId = 0;

        // Only the table URI inserts; a row URI or an unknown URI matches no case, writes nothing
        // and returns null.
        switch (uriMatcher.match(uri)) {
            case 1: {
                rowId = dbHelper.getWritableDb().insert(getTableName(uri), null, values);
                // SQLiteDatabase.insert returns -1 on failure, so a non-negative id means success;
                // e.g. id 7 on .../game_shock gives .../game_shock/7, and that URI is what
                // observers receive.
                if (0 <= rowId) {
                    uriInsert = ContentUris.withAppendedId(uri, rowId);
                    if (null != uriInsert) {
                        contentResolver.notifyChange(uriInsert, null);
                    }
                }
                break;
            }
        }

        return uriInsert;
    }

    @Override
    public boolean onCreate() {
        GamesLog.debugTagged(TAG, "CalbeVexProvider onCreate!");

        Context context = getContext();
        // The helper is read from the static holder only here, so if the holder is empty at this
        // moment the field stays null for the provider's lifetime.
        dbHelper = DatabaseHelperHolder.helper;
        contentResolver = context.getContentResolver();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        SQLiteDatabase sqlDB = dbHelper.getReadableDb();
        String tableName = getTableName(uri);
        SQLiteQueryBuilder sqlQueryBuilder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case 1: {
                sqlQueryBuilder.setTables(tableName);
                break;
            }

            case 2: {
                sqlQueryBuilder.setTables(tableName);
                // SQLiteQueryBuilder ANDs this builder-level condition with the caller's
                // selection, so a row URI always narrows the result to that rowid.
                sqlQueryBuilder.appendWhere("rowid=" + uri.getPathSegments().get(1));
                break;
            }

            default: {
                throw new IllegalArgumentException("Unknown uri :" + uri);
            }
        }

        sqlQueryBuilder.setStrict(true);
        // With a null projection the builder selects every mapped column: pkg_name, state and
        // switch_on_time.
        sqlQueryBuilder.setProjectionMap(projectionMap);
        // No GROUP BY or HAVING is applied; the returned Cursor belongs to the caller, who must
        // close it.
        return sqlQueryBuilder.query(sqlDB, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(@Nullable Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Unlike delete, a missing helper or database here is logged and reported as -1 instead of
        // throwing.
        if (null == dbHelper) {
            Log.e(TAG, "create DatabaseHelper is null pointer!");
            return -1;
        }
        SQLiteDatabase sqlDB = dbHelper.getWritableDb();
        if (null == sqlDB) {
            Log.e(TAG, "create DatabaseHelper is null pointer!");
            return -1;
        }
        int effect = 0;
        String where = "";
        // The WHERE clause is built exactly as in delete.
        switch (uriMatcher.match(uri)) {
            case 1: {
                if (!TextUtils.isEmpty(selection)) where = "(" + selection + ")";
                break;
            }

            case 2: {
                if (!TextUtils.isEmpty(selection)) where = "(" + selection + ") AND ";
                where += "(rowid=" + uri.getPathSegments().get(1) + ")";
                break;
            }

            default: {
                throw new IllegalArgumentException("Unknown Uir :" + uri);
            }
        }
        GamesLog.debugTagged(TAG, "update where: " + where);

        String table = getTableName(uri);
        // values must not be null; an empty set skips the database call and reports 0 rows.
        if (0 < values.size()) effect = sqlDB.update(table, values, where, selectionArgs);

        // Observers hear only about updates that changed at least one row.
        if (0 < effect && null != contentResolver) {
            contentResolver.notifyChange(uri, null);
        }
        return effect;
    }
}
