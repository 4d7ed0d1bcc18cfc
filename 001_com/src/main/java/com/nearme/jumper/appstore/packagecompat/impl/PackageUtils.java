/*
 * Static package-manager queries used by the adapters. Each rejects a null or empty name up front
 * and maps any thrown exception, including a missing package, to false.
 */
package com.nearme.jumper.appstore.packagecompat.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Package utilities
 */
class PackageUtils {

    /**
     * Whether the package is installed; disabled packages are found as well
     *
     * @return true if installed, else false
     */
    public static boolean isPackageInstalled(@NonNull Context context, @Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws when the package is absent, so reaching the next line means it
            // is installed; the returned info is not used.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * The application is enabled
     */
    public static boolean isPackageEnabled(@NonNull Context context, @Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            // Reads the application's enabled flag, so a package that is installed but disabled
            // gives false.
            return info.applicationInfo.enabled;
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * The version of the application >= the specified version code
     */
    public static boolean isVersionAtLeast(@NonNull Context context, String packageName, int requiredVersionCode) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Stays false when the lookup throws, so a missing package reads as below any required
        // version.
        boolean atLeast = false;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            // Compares the integer versionCode; for example, installed 120 against required 100
            // gives true, and an equal code also passes.
            if (info.versionCode >= requiredVersionCode) {
                atLeast = true;
            }
        } catch (Throwable th) {
        }
        return atLeast;
    }

}
