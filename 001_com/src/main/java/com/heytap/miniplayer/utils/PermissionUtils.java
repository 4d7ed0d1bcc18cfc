package com.heytap.miniplayer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.UserHandle;

public class PermissionUtils {
    public static final String PREFS_NAME = "permission_utils";
    private static final String TAG = "PermissionUtils";

    public static boolean hasPermission(Context context, String permission) {
        // A result of 0 corresponds to PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public static boolean grantPermission(Context context, String permission) {
        if (hasPermission(context, permission)) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // grantRuntimePermission is looked up by reflection at runtime, and any failure
            // (missing method, access or security error) falls through to the catch, which returns
            // false.
            PackageManager.class.getMethod("grantRuntimePermission", new Class[]{String.class, String.class, UserHandle.class}).invoke(packageManager, new Object[]{context.getPackageName(), permission, Binder.getCallingUserHandle()});
            return true;
        } catch (Throwable e) {
            LogUtils.warn(TAG, "grantRuntimePermission: %s", e.getMessage());
            return false;
        }
    }
}
