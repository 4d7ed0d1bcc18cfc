/*
 * Lets another app trigger a re-sort of one package in the stored app list. The first selection
 * argument names the package. The calling package must pass the system-application test before
 * anything changes. On success, the sort value is updated through the DAO, observers of the given
 * URI are notified, and a local broadcast announces the new order. The query, insert, delete and
 * getType operations throw.
 */
package com.ixlalor.gamespace.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oplus.games.mygames.utils.PackageUtils;

import com.oplus.games.mygames.db.AppListDao2;

public class AppContentProvider extends ContentProvider {
    /**
     * CONTENT_URI is built from this authority, so changing one changes the other.
     */
    public static final String AUTHORITY = "com.ixlalor.gamingspace.AppProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private static final String TAG = "AppContentProvider";

    public static final int UPDATE_CODE = 100;


    /**
     * 判断是否为系统应用
     */
    public static boolean isSystemApp(PackageManager pm, String packageName, int uid) {
        // The result depends only on pm and packageName; the uid argument is not read.
        return PackageUtils.isSystemApplication(pm, packageName);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Both default to empty strings, so a null or empty selectionArgs leaves packageName as ""
        // rather than null.
        String packageName = "";
        String value1 = "";
        if(selectionArgs != null && selectionArgs.length > 0) {
            packageName = selectionArgs[0];
            if(selectionArgs.length > 1) {
                value1 = selectionArgs[1];
            }
        }

        Log.d(TAG, "update: "+packageName);


        // A caller that fails the system-app check gets 0 and nothing is written, notified or
        // broadcast.
        String callPackage = getCallingPackage();
        if(!isSystemApp(getContext().getPackageManager(), callPackage, Binder.getCallingPid())) {
            Log.w(TAG, "This uri can only be called by system app."
                + "callPackage:"+callPackage);
            return 0;
        }
        // The database write comes before notifyChange, so observers that re-query see the new
        // sort value.
        AppListDao2.getInstance(getContext()).updateAppSortValue(packageName);
        getContext().getContentResolver().notifyChange(uri, null);

        Intent i = new Intent();
        i.setAction("oneplus.intent.action.update_app_list_sort");
        // LocalBroadcastManager delivers only to receivers registered in this same process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);

        // Returns 1 on every path that gets past the caller check, whatever the DAO changed.
        return 1;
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
