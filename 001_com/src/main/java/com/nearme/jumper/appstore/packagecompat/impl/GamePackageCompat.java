/*
 * Supplies the game candidates and overrides getPackageForVersion so that, when no candidate is
 * installed, the fallback package depends on the given version number.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.compat.PackageNames;

/**
 * Games package adapter
 */
class GamePackageCompat extends BasePackageCompat {

    public static final int KITKAT_API_LEVEL = Build.VERSION_CODES.KITKAT;
    public static final int LOLLIPOP_MR1_API_LEVEL = Build.VERSION_CODES.LOLLIPOP_MR1;

    @Nullable
    @Override
    public String getPackageName() {
        return "com.oplus.games";
    }

    @Nullable
    @Override
    public String getDownloadPackage() {
        return PackageNames.gameSpaceDownloadPackage;
    }

    @Nullable
    @Override
    public String getStorePackage() {
        return "";
    }

    @Nullable
    @Override
    public String getBrandPackage() {
        return "com.coloros.gamespaceui";
    }

    @Nullable
    @Override
    public String getPackageForVersion(Context context, int version) {
        String aPkg = getInstalledPackage(context);
        if (!TextUtils.isEmpty(aPkg)) {
            return aPkg;
        }
        // With nothing installed: 22 or above gives the standard package, 1 to 21 gives the brand
        // package, and 0 or below gives the download package. For example, version 21 fails the
        // first test, passes the KitKat (19) test and returns the brand package.
        if (version >= LOLLIPOP_MR1_API_LEVEL) {
            return getPackageName();
        } else if (version >= KITKAT_API_LEVEL) {
            return getBrandPackage();
        } else if (version > 0) {
            return getBrandPackage();
        }
        return getDownloadPackage();
    }

}
