/*
 * Supplies the theme candidates; among these adapters it is the only one with all four slots
 * filled, so lookups try brand, download, standard and store in turn.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

/**
 * Theme store package adapter
 */
class ThemePackageCompat extends BasePackageCompat {

    @Nullable
    @Override
    public String getPackageName() {
        return "com.heytap.themestore";
    }

    @Nullable
    @Override
    public String getDownloadPackage() {
        return "com.nearme.themestore";
    }

    @Nullable
    @Override
    public String getStorePackage() {
        return "com.oplus.themestore";
    }
    @Nullable
    @Override
    public String getBrandPackage() {
        return "com.nearme.themespace";
    }

}
