/*
 * Gives one hard-coded launcher package the list of selected game package names through
 * ContentProvider.call. The call checks the calling package and, on first use, fetches the
 * AppLoader singleton. It copies the selected names into a new ArrayList and returns it in a
 * Bundle under "GameAppList". Any other caller gets null. The static notifyAppListChanged fires a
 * change notification on CONTENT_URI so the launcher knows to call again. The cursor operations
 * and applyBatch throw.
 */
package com.ixlalor.gamespace.provider;

import annotation.NonNull;
import annotation.Nullable;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.oplus.games.mygames.module.app.manager.AppLoader;

import log.Logger;

import java.util.ArrayList;

public class GamesAppProvider extends ContentProvider {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.ixlalor.gamespace.provider.GamesAppProvider");
    public static final String TAG = "GamesAppProvider";
    /**
     * Stays null until the first getGameAppList call, then is reused for every later call.
     */
    private AppLoader gameAppManager;

    private ArrayList<String> getGameAppList() {
        // Lazy setup: the loader is fetched only once per provider instance.
        if (gameAppManager == null) {
            AppOpsManager appOpsManager = (AppOpsManager)
                    getContext().getSystemService(Context.APP_OPS_SERVICE);
            PackageManager packageManager = getContext().getPackageManager();
            gameAppManager = AppLoader.getInstance(getContext());
        }
        // Copying into an ArrayList gives a Serializable value for putSerializable and keeps the
        // Bundle separate from the loader's collection.
        return new ArrayList<>(gameAppManager.getSelectedPackageNames());
    }

    /**
     * Static, so code without a provider instance can call it. The null observer means every
     * registered observer is told.
     */
    public static void notifyAppListChanged(Context context) {
        Logger.log(TAG, "notifyChange");
        context.getContentResolver().notifyChange(CONTENT_URI, null);
    }

    private boolean verifyCallingPackage() {
        // Exact string match, so a null calling package fails the check.
        String call = getCallingPackage();
        Logger.log(TAG, "verifyCallingPackage : " + call);
        if ("net.oneplus.launcher".equals(call)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        Logger.log(TAG, "onCreate!");
        return true;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Neither method nor arg changes the result; any method name from the allowed caller gets
        // the same list.
        Logger.log(TAG, "call : " + method);
        if (!verifyCallingPackage()) {
            return null;
        }
        Bundle result = new Bundle();
        ArrayList<String> pkgs = getGameAppList();
        for (String pkg : pkgs) {
            Logger.log(TAG, "Games pkg: " + pkg);
        }
        // The receiver must read this key back as a Serializable and cast it to a list of strings.
        result.putSerializable("GameAppList", pkgs);
        return result;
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

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
