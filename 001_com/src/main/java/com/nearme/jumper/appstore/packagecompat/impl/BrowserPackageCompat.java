/*
 * Supplies the browser candidates to BasePackageCompat; the store slot is empty, so only three
 * names take part in lookup.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

/**
 * Browser package adapter
 */
class BrowserPackageCompat extends BasePackageCompat {

    @Nullable
    @Override
    public String getPackageName() {
        return "com.heytap.browser";
    }

    @Nullable
    @Override
    public String getDownloadPackage() {
        return "com.coloros.browser";
    }

    @Nullable
    @Override
    public String getStorePackage() {
        // Empty, so this slot is skipped in lookup and never matches in isPackageAllowed.
        return "";
    }

    @Nullable
    @Override
    public String getBrandPackage() {
        return "com.android.browser";
    }

}
