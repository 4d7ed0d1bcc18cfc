/*
 * Static helpers that look up installed-package facts through PackageManager: display label,
 * enabled state, version code and name, the system flag, and the package of the default home
 * activity. Lookups catch the not-found case and return a neutral value (null, 0 or false) instead
 * of throwing, except isApplicationEnabled, which falls back to true. The system-app checks chain
 * from the caller's context down to isSystemApplication, which does the flag test.
 */
package com.oplus.games.mygames.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.oplus.games.core.AppConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    public static final String TAG = "PackageUtils";
    public static final String EPIC_GAMES_PACKAGE = "com.epicgames.portal";

    /**
     * Throwing here stops instantiation even when the constructor is reached through reflection.
     */
    private PackageUtils() {
        throw new AssertionError();
    }

    /**
     * Returns null for an unknown package or one without ApplicationInfo; context must not be
     * null.
     */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            if (pkgInfo == null || pkgInfo.applicationInfo == null) {
                return null;
            }
            // The label may be a styled CharSequence, so it is converted to a plain String.
            return pkgInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getAppName NameNotFoundException:" + e);
            return null;
        }
    }

    /**
     * Any failure, including a missing package or a null context, yields true, so callers treat an
     * unknown package as enabled; isPackageEnabled returns false in the same cases.
     */
    public static boolean isApplicationEnabled(final Context context, String packageName) {
        if (context != null) {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;

            } catch (Exception e) {
                GamesLog.errorTagged(TAG, "getApplicationEnabledSetting e = " + e);
            }
        } else {
            GamesLog.errorTagged(TAG, "getApplicationEnabledSetting context is null");
        }
        return true;
    }

    /**
     * Calls PackageManager.getHomeActivities(List) through reflection because it is not public
     * API; the returned ComponentName is taken as the default launcher.
     */
    public static String getLauncherPackageName(Context context) {
        PackageManager pkm = context.getPackageManager();
        Method declaredMethod = null;
        // Passed only because the method signature needs a list; whatever it is filled with is
        // never read.
        ArrayList arrayList = new ArrayList();
        ComponentName componentName = null;
        try {
            declaredMethod = pkm.getClass().getDeclaredMethod("getHomeActivities", List.class);
            componentName = (ComponentName) declaredMethod.invoke(pkm, arrayList);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            // Any reflection failure leaves componentName null, so the method falls through to the
            // null return.
            e.printStackTrace();
        }
        if (componentName != null) {
            Log.d(TAG, "getLauncherHomePkgName default launcher:" + componentName.getPackageName());
            return componentName.getPackageName();
        } else {
            Log.w(TAG, "getLauncherHomePkgName not set default launcher");
            return null;
        }
    }

    public static long getCurrentVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * Returns 0 for an unknown package. On API 28 and up getLongVersionCode combines
     * versionCodeMajor (high 32 bits) with versionCode, while older releases only have the int
     * field.
     */
    public static long getVersionCode(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            if (pkgInfo == null) {
                return 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pkgInfo.getLongVersionCode();
            }
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getVersionCode NameNotFoundException:" + e);
        }
        return 0;
    }

    public static String getCurrentVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    /**
     * Returns null both for an unknown package and for a package whose manifest sets no
     * versionName.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            if (pkgInfo == null) {
                return null;
            }
            return pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "getVersionName NameNotFoundException:" + e);
        }
        return null;
    }

    /**
     * Returns false for a null context, an unknown package or a disabled app; the not-found
     * exception is swallowed without logging.
     */
    public static boolean isPackageEnabled(Context context, String packageName) {
        PackageInfo pkgInfo = null;
        if(context != null) {
            try {
                pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e ) {
            }
            if(pkgInfo != null && pkgInfo.applicationInfo != null) {
                return pkgInfo.applicationInfo.enabled;
            }
        }
        return false;
    }

    /**
     * True when either store package is installed and enabled; the second is checked only if the
     * first is not.
     */
    public static boolean isStoreInstalled(Context context) {
        return isPackageEnabled(context, AppConstants.STORE_PACKAGE_NAME) ||
                isPackageEnabled(context, "com.heytap.market");
    }

    /**
     * is current app system
     * @param context context
     * @return is or not system
     */
    public static boolean isCurrentAppSystem(final Context context) {
        return context != null && isSystemApplicationByName(context, context.getPackageName());
    }

    /**
     * is System Application By Name
     * @param context context
     * @param packageName packageName
     * @return is or not system
     */
    public static boolean isSystemApplicationByName(final Context context, final String packageName) {
        return context != null && isSystemApplication(context.getPackageManager(), packageName);
    }

    /**
     * is system Application
     * @param packageManager packageManager
     * @param packageName packageName
     * @return is or not system
     */
    public static boolean isSystemApplication(final PackageManager packageManager, final String packageName) {
        // A null manager, null name or empty name gives false without querying PackageManager.
        if (packageManager == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, 0);
            if (packageInfo != null) {
                // FLAG_SYSTEM is bit 0x1, so flags 0x81 give 0x81 & 0x1 = 1 > 0 and the app counts
                // as system; it stays set for system apps that were updated.
                return (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "isSystemApplication NameNotFoundException:" + e);
            return false;
        }
        return false;
    }
}
