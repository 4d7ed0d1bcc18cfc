/*
 * Exposes one SQLite table named apps through a content provider, reached by two URI forms: the
 * whole table, or one row whose numeric id is the last path segment. Each operation maps the URI
 * through the shared static matcher and gets its database from AppDatabaseHelper. It then runs the
 * matching SQL call and, for writes, notifies observers of the URI so that cursors returned by
 * query reload. The matcher is filled at class load with an authority built from the app package
 * name, and onCreate extends it with one built from GamePackageContent.
 */
package com.cocos.game.content;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.games.core.AppContextHolder;

import java.util.ArrayList;

public class AppProvider extends ContentProvider {

    private static final String TAG = AppProvider.class.getSimpleName();
    /**
     * Computed once when the class loads, so AppContextHolder.getContext() must already return a
     * context by then; a null context makes getPackageName throw and class initialization fail.
     */
    public static final String AUTHORITY = AppContextHolder.getContext().getPackageName() + ".appProvider";
    private static final UriMatcher uriMatcher;

    static {
        // Code 1 matches the table path apps and code 2 matches apps followed by a segment of
        // digits, which the methods read as the row id; any other URI yields NO_MATCH.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "apps", 1);
        uriMatcher.addURI(AUTHORITY, "apps/#", 2);

    }

    @NonNull

    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Without a context the database cannot be opened, so no operation is applied and an empty
        // result array is returned.
        if (getContext() == null) {
            return new ContentProviderResult[0];
        }
        SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
        // super.applyBatch hands each operation to this provider's insert, update or delete; the
        // transaction begun here lets them commit together, and an exception from any of them
        // skips setTransactionSuccessful so endTransaction rolls back.
        db.beginTransaction();
        try {
            ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }


    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        // An empty array returns 0 before the URI is checked, so an unknown URI with no values
        // does not throw.
        if (values.length == 0) {
            return 0;
        }
        switch (uriMatcher.match(uri)) {
            case 2:
                // Row ids come from the database, so a URI that already names an id is rejected
                // for bulk insert.
                throw new IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri);
            case 1:
                if (getContext() == null) {
                    return 0;
                }
                SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();
                // One transaction covers the whole array; if an exception escapes an insert, it is
                // logged and setTransactionSuccessful is skipped, so endTransaction discards every
                // row of this call.
                db.beginTransaction();
                try {
                    int size = values.length;
                    for (ContentValues value : values) {
                        long _id = db.insert("apps", null, value);
                        // SQLiteDatabase.insert returns -1 for a row it could not store; that row
                        // is logged and skipped while the rest still commit, and each stored row's
                        // new id is written back into the caller's ContentValues under _id.
                        if (_id < 0) {
                            Log.e(TAG, "bulkInsert, insert error row id -1:apps, size:" + size);
                        } else {
                            value.put("_id", _id);
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e(TAG, "bulkInsert, Exception:" + e);
                } finally {
                    db.endTransaction();
                }
                return values.length;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();

        int count;
        switch (uriMatcher.match(uri)) {
            case 1:
                break;
            case 2:
                // The path segments of apps/5 are [apps, 5], so index 1 is the id.
                String appId = uri.getPathSegments().get(1);
                // The id condition is joined to any caller selection, e.g. apps/5 with "name=?"
                // becomes "_id=5 and (name=?)"; the parentheses keep an OR in the caller's clause
                // from escaping the id check. With code 1 the selection is used as given, and a
                // null selection deletes every row.
                selection = "_id=" + appId + (!TextUtils.isEmpty(selection) ? " and (" + selection + ')' : "");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }


        count = db.delete("apps", selection, selectionArgs);

        try {
            if (getContext() != null) {
                // Observers of this URI, including cursors from query that registered it, are told
                // to reload; a SecurityException from the resolver is only printed, so the delete
                // count is still returned.
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {

        switch (uriMatcher.match(uri)) {
            case 1:
                // The dir type is for the table URI and the item type for a single-row URI.
                return "vnd.android.cursor.dir/AppProvider.users";
            case 2:
                return "vnd.android.cursor.item/AppProvider.users";
            default:
                throw new IllegalArgumentException("this is unkown uri:" + uri);
        }
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Uri result = null;
        switch (uriMatcher.match(uri)) {
            case 2:
            case 1:
                long id = db.insert("apps", null, values);
                // A new row id is positive, so an insert through apps that gets id 7 returns
                // apps/7; a failed insert (-1) throws SQLException instead of returning null.
                if (id > 0) {
                    result = ContentUris.withAppendedId(uri, id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknow Uri:" + uri);

        }
        try {
            if (getContext() != null) {
                // The change is reported on the new row's URI; cursors registered through
                // setNotificationUri on the table URI also watch descendants, so they hear it too.
                getContext().getContentResolver().notifyChange(result, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // Registers the same two paths under a second authority built from GamePackageContent's
        // package name, so the provider also answers URIs under that name; an empty name adds
        // nothing.
        String packageName = GamePackageContent.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            String authority = packageName + ".appProvider";
            uriMatcher.addURI(authority, "apps", 1);
            uriMatcher.addURI(authority, "apps/#", 2);
        }
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                builder.setTables("apps");
                break;
            case 2:
                builder.setTables("apps");
                String appId = uri.getPathSegments().get(1);
                // For a single-row URI the path id restricts the query, and SQLiteQueryBuilder
                // ANDs the caller's selection onto that condition.
                builder.appendWhere("_id='" + appId + "'");
                break;
        }
        SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            // Ties the cursor to the query URI, so notifyChange calls from insert, update and
            // delete on that URI or its children make the cursor's observers reload.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {

        SQLiteDatabase db = AppDatabaseHelper.getInstance(getContext()).getWritableDatabase();

        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                break;
            case 2:
                String appId = uri.getPathSegments().get(1);
                // This uses the same id-plus-selection merge as delete, e.g. apps/5 with "name=?"
                // updates rows matching "_id=5 and (name=?)".
                selection = "_id=" + appId + (!TextUtils.isEmpty(selection) ? " and (" + selection + ')' : "");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        count = db.update("apps", values, selection, selectionArgs);

        try {
            // Observers are notified even when no row changed; a SecurityException is printed and
            // the count is still returned.
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return count;

    }
}
