/*
 * Wraps one arbitrary package name, as the registry creates for unknown keys, and puts it in the
 * brand slot, so it is the only candidate the base lookups check.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.Nullable;

/**
 * Adapter for any other package, given by name
 */
class CustomPackageCompat extends BasePackageCompat {

    /**
     * Set once by the constructor to whatever string the registry was asked for.
     */
    private String packageName = null;

    public CustomPackageCompat(String packageName) {
        this.packageName = packageName;
    }

    @Nullable
    @Override
    public String getBrandPackage() {
        return packageName;
    }

    @Nullable
    @Override
    public String getPackageName() {
        return null;
    }

    @Nullable
    @Override
    public String getDownloadPackage() {
        return null;
    }

    @Nullable
    @Override
    public String getStorePackage() {
        return null;
    }

}
