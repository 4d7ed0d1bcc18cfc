/*
 * Supplies the pictorial candidates; download and store are empty, so only the brand package and
 * then the standard package are checked and allowed.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

/**
 * Pictorial package adapter
 */
class PictorialPackageCompat extends BasePackageCompat {

    @Nullable
    @Override
    public String getPackageName() {
        return "com.heytap.pictorial";
    }

    @Nullable
    @Override
    public String getDownloadPackage() {
        return "";
    }

    @Nullable
    @Override
    public String getStorePackage() {
        return "";
    }

    @Nullable
    @Override
    public String getBrandPackage() {
        return "com.coloros.pictorial";
    }

}
