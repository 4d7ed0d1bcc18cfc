package com.nearme.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.nearme.module.app.FlavorConfig;

import java.util.List;
import java.util.Locale;

/**
 * Application-wide helpers: the application context set at start, the app's own package, version
 * and process, and whether the app is in the foreground.
 */
public class AppUtil {

    private static Context sAppContext;

    private static volatile boolean sForeground = false;

    /**
     * Stores the context the whole app reads through {@link #getAppContext()}; the application
     * sets it as early as it can, before any other start-up code runs.
     */
    public static void setApplicationContext(Context context) {
        sAppContext = context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when the app is built debuggable (android:debuggable in its manifest).
     */
    public static boolean isDebuggable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The app's own version code, or -1 when its package can't be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info != null ? info.versionCode : -1;
    }

    /**
     * The app's own version name, or "" when its package can't be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when a package of this name is installed.
     */
    public static boolean appExistByPkgName(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the app is built for markets outside the home region: the application says so
     * through {@link FlavorConfig}; an application that is no FlavorConfig counts as not oversea.
     */
    public static boolean isOversea() {
        Context context = getAppContext();
        return context instanceof FlavorConfig && ((FlavorConfig) context).isOversea();
    }

    /**
     * The region (country code) of the app's current locale.
     */
    public static String getRegion() {
        Context context = getAppContext();
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0)
                : Locale.getDefault();
        return locale.getCountry();
    }

    public static void setForeground(boolean foreground) {
        sForeground = foreground;
    }

    /**
     * True while one of the app's activities is in the foreground.
     */
    public static boolean isForeground() {
        return sForeground;
    }

    /**
     * The name of the process this runs in, or null when it can't be found.
     */
    public static String myProcessName(Context context) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process != null && process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * The given percentage of the memory the system grants this app, in bytes; for example 25
     * percent of a 256 MB memory class gives 64 MB.
     */
    public static int getMemoryPercenter(Context context, int percentage) {
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long memoryBytes = (long) manager.getMemoryClass() * 1024L * 1024L;
        return (int) (memoryBytes * percentage / 100L);
    }

    /**
     * Ends the app's process.
     */
    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
