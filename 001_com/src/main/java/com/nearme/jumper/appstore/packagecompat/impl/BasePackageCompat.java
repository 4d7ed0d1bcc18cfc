/*
 * Implements the shared PackageCompat logic over four candidate package names that each subclass
 * supplies: brand, download, standard and store. getLabel walks the candidates in that order and
 * returns the first one that is installed and enabled. getInstalledPackage walks them in the same
 * order and returns the first installed one, enabled or not. isInstalled, isEnabled,
 * supportsVersion and getPackageForVersion build on these two walks. All package-manager queries
 * go through PackageUtils, which turns a null or empty name and any lookup failure into false.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.text.TextUtils;

import app.compat.PackageCompat;

/**
 * Base adapter that resolves which of several candidate packages is present on the device
 */
abstract class BasePackageCompat implements PackageCompat {

    private static final String TAG = "BasePackageCompat";

    @Override
    public boolean isInstalled(@NonNull Context context) {
        // True only when getLabel finds an enabled candidate, so a candidate that is present but
        // disabled counts as not installed here.
        return !TextUtils.isEmpty(getLabel(context));
    }

    @Override
    public boolean supportsVersion(@NonNull Context context, int versionCode) {
        // Uses the first installed candidate even if it is disabled; with none installed the
        // answer is false.
        String label = getInstalledPackage(context);
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        return PackageUtils.isVersionAtLeast(context, label, versionCode);
    }

    @Override
    public boolean isPackageAllowed(@Nullable String packageName) {
        // Plain string match against the four candidates; a null or empty candidate can never
        // match because packageName must be non-empty.
        return !TextUtils.isEmpty(packageName) && (packageName.equals(getBrandPackage())
                || packageName.equals(getDownloadPackage()) || packageName.equals(getPackageName())
                || packageName.equals(getStorePackage()));
    }

    @Override
    @Nullable
    public String getPackageForVersion(Context context, int version) {
        // Falls back to the brand package when nothing is installed; the version argument is not
        // consulted here.
        String aPkg = getInstalledPackage(context);
        if (!TextUtils.isEmpty(aPkg)) {
            return aPkg;
        }
        return getBrandPackage();
    }

    @Override
    public boolean isEnabled(@NonNull Context context) {
        return !TextUtils.isEmpty(getLabel(context));
    }

    @Nullable
    @Override
    public String getLabel(@NonNull Context context) {
        // Candidates are checked in priority order: brand, download, standard, store
        String label = getBrandPackage();
        if (PackageUtils.isPackageEnabled(context, label)) {
            return label;
        }
        label = getDownloadPackage();
        if (PackageUtils.isPackageEnabled(context, label)) {
            return label;
        }
        label = getPackageName();
        if (PackageUtils.isPackageEnabled(context, label)) {
            return label;
        }
        label = getStorePackage();
        if (PackageUtils.isPackageEnabled(context, label)) {
            return label;
        }
        // Null when no candidate is both installed and enabled; null or empty candidates are
        // skipped by PackageUtils.
        return null;
    }

    @Nullable
    @Override
    public String getInstalledPackage(@NonNull Context context) {
        // Candidates are checked in priority order: brand, download, standard, store
        String aPkg = getBrandPackage();
        if (PackageUtils.isPackageInstalled(context, aPkg)) {
            return aPkg;
        }
        aPkg = getDownloadPackage();
        if (PackageUtils.isPackageInstalled(context, aPkg)) {
            return aPkg;
        }
        aPkg = getPackageName();
        if (PackageUtils.isPackageInstalled(context, aPkg)) {
            return aPkg;
        }
        aPkg = getStorePackage();
        if (PackageUtils.isPackageInstalled(context, aPkg)) {
            return aPkg;
        }
        return null;
    }

}
