/*
 * Reaches four activity-manager operations (reading the configuration, listing recent tasks,
 * removing a task and updating the persistent configuration) through one of two routes, chosen by
 * API level on every call. On API 29 and up with AshmemSupport.isSupported() true, each method
 * delegates to IActivityManagerWrapper. On API 29 and up without it, or on exactly API 28 or 26,
 * it takes the service object from the static ActivityManager.getService() and calls the matching
 * android.app.IActivityManager method reflectively. Other levels, API 27 included, throw
 * AppException, except in getRecentTasks, which returns null. The class keeps no state between
 * calls.
 */
package com.ixlalor.compat.app;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.IActivityManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class ActivityManagerCompat2 {
    public static Configuration getConfiguration() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) return IActivityManagerWrapper.getConfiguration();
        // Java precedence groups this as (Q and not supported) || P || O. The case of Q with
        // support has already returned above, so only the unsupported levels fall through to the
        // throw.
        if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O) {
            // getService is static, so the receiver passed is null. The object it returns is the
            // receiver for the reflective call below.
            Method getService = ReflectMethods.findMethod(ActivityManager.class, "getService");
            Object service = ReflectMethods.invokeNoArgs(getService, null);
            // A null service makes the method return null rather than throw.
            if (service != null) {
                Class clazz = ReflectClasses.forName("android.app.IActivityManager");
                Method method = ReflectMethods.findMethod(clazz, "getConfiguration");
                Object aObject = (Configuration) ReflectMethods.invokeNoArgs(method, service);
                return (Configuration) aObject;
            }return null;
        }
        throw new AppException("not Supported");
    }

    /**
     * The reflective call returns a ParceledListSlice rather than a list, so its getList() is
     * invoked to unwrap the RecentTaskInfo entries. Null comes back when the service or the slice
     * is null, and also on unsupported API levels, where the other methods here throw instead.
     */
    public static java.util.List<android.app.ActivityManager.RecentTaskInfo> getRecentTasks(int maxNum, int flags, int userId) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
            return IActivityManagerWrapper.getRecentTasks(maxNum, flags, userId);
        if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O) {
            Method getService = ReflectMethods.findMethod(ActivityManager.class, "getService");
            Object service = ReflectMethods.invokeNoArgs(getService, null);
            if (service != null) {
                Class clazz = ReflectClasses.forName("android.app.IActivityManager");
                // The lookup uses the exact (int, int, int) signature, so the arguments must
                // follow the order maxNum, flags, userId.
                Method method = ReflectMethods.findMethodByParams(clazz, "getRecentTasks", int.class, int.class, int.class);
                Object aObject = ReflectMethods.invokeWithArgs(method, service, maxNum, flags, userId);
                if (aObject != null) {
                    // The slice class is loaded by name at call time, and getList is invoked on
                    // the object returned above.
                    Method getList = ReflectMethods.findMethod(ReflectClasses.forName("android.content.pm.ParceledListSlice"), "getList");
                    return (java.util.List<android.app.ActivityManager.RecentTaskInfo>) ReflectMethods.invokeNoArgs(getList, aObject);
                }
            }
        }
        return null;
    }

    public static boolean removeTask(int taskId) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) return IActivityManagerWrapper.removeTask(taskId);
        if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O) {
            Method getService = ReflectMethods.findMethod(ActivityManager.class, "getService");
            Object service = ReflectMethods.invokeNoArgs(getService, null);
            if (service != null) {
                Class clazz = ReflectClasses.forName("android.app.IActivityManager");
                Method method = ReflectMethods.findMethodByParams(clazz, "removeTask", int.class);
                Object aObject = ReflectMethods.invokeWithArgs(method, service, taskId);
                // Unboxing assumes the reflective call returned a Boolean. A null result throws
                // NullPointerException here.
                return ((Boolean) aObject).booleanValue();
            }return false;
        }
        throw new AppException("not Supported");
    }

    public static void updatePersistentConfiguration(Configuration config) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            IActivityManagerWrapper.updatePersistentConfiguration(config);
            return;
        }
        if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O) {
            Method getService = ReflectMethods.findMethod(ActivityManager.class, "getService");
            Object service = ReflectMethods.invokeNoArgs(getService, null);
            // A null service means the update is silently skipped, with no exception and no return
            // value to signal it.
            if (service != null) {
                Class clazz = ReflectClasses.forName("android.app.IActivityManager");
                Method method = ReflectMethods.findMethodByParams(clazz, "updatePersistentConfiguration", Configuration.class);
                ReflectMethods.invokeWithArgs(method, service, config);
            }
        } else
        {
            throw new AppException("not Supported");
        }
    }

}
