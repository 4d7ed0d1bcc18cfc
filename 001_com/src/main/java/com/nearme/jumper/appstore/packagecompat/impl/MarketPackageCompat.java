/*
 * Supplies the market candidates; download and store are empty, so lookups and isPackageAllowed
 * consider only the brand and standard packages, brand first.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

/**
 * Applications market package adapter
 */
class MarketPackageCompat extends BasePackageCompat {

    @Nullable
    @Override
    public String getPackageName() {
        return "com.heytap.market";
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
        return "com.oppo.market";
    }

}
