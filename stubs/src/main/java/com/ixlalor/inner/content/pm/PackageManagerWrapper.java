/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.content.pm.PackageManagerWrapper (package manager calls the vendor opens to
 * its apps), which only exists on the vendor's devices. Here the host has one user, so queries
 * for a user are plain queries, and the privileged calls do nothing.
 */
package com.ixlalor.inner.content.pm;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.List;

public class PackageManagerWrapper {

    public static void deleteApplicationCacheFiles(PackageManager packageManager, String packageName,
            IPackageDataObserver observer) {
    }

    public static void grantRuntimePermission(PackageManager packageManager, String packageName,
            String permName, UserHandle handle) {
    }

    public static void grantRuntimePermission(String packageName, String permName, int userId) {
    }

    public static Drawable loadUnbadgedItemIcon(PackageManager packageManager, PackageItemInfo itemInfo,
            ApplicationInfo appInfo) {
        return itemInfo.loadUnbadgedIcon(packageManager);
    }

    public static List<ResolveInfo> queryIntentActivitiesAsUser(PackageManager packageManager,
            Intent intent, int flags, int userId) {
        return packageManager.queryIntentActivities(intent, flags);
    }

    public static void setPackageStoppedState(String packageName, boolean stopped, int userId) {
    }
}
