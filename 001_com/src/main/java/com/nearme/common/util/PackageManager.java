package com.nearme.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about installed packages.
 */
public class PackageManager {

    /** The installed package's version name, or null when it is not installed. */
    public static String getGameVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
