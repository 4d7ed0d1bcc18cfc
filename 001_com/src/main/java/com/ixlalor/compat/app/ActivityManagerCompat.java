package com.ixlalor.compat.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Build;

import com.ixlalor.inner.app.ActivityManagerWrapper;
import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectFields;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityManagerCompat {

    public static class RecentTaskInfoCompat {
        public static ComponentName getRealActivity(ActivityManager.RecentTaskInfo info) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                return ActivityManagerWrapper.RecentTaskInfoWrapper.getRealActivity(info);
            }
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                Field field = ReflectFields.findFieldOfType(ActivityManager.RecentTaskInfo.class, "realActivity", ComponentName.class);
                return (ComponentName) ReflectFields.getFieldValue(field, info);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                Field field2 = ReflectFields.findFieldOfType(ActivityManager.RecentTaskInfo.class, "realActivity", ComponentName.class);
                return (ComponentName) ReflectFields.getFieldValue(field2, info);
            } else {
                throw new AppException("not Supported");
            }
        }
    }

    public static boolean clearAppUserData(ActivityManager am, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return ActivityManagerWrapper.clearApplicationUserData(am, packageName);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Class<ActivityManager> clz = ActivityManager.class;
            Class<?> observer = ReflectClasses.forName("android.content.pm.IPackageDataObserver");
            Method method = ReflectMethods.findMethodByParams(clz, "clearApplicationUserData", String.class, observer);
            return ((Boolean) ReflectMethods.invokeWithArgs(method, am, packageName, null)).booleanValue();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<ActivityManager> clz2 = ActivityManager.class;
            Class<?> observer2 = ReflectClasses.forName("android.content.pm.IPackageDataObserver");
            Method method2 = ReflectMethods.findMethodByParams(clz2, "clearApplicationUserData", String.class, observer2);
            return ((Boolean) ReflectMethods.invokeWithArgs(method2, am, packageName, null)).booleanValue();
        } else {
            throw new AppException("not Supported");
        }
    }

    public static void forceStopPackageAsUser(ActivityManager am, String packageName, int userId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            ActivityManagerWrapper.forceStopPackageAsUser(am, packageName, userId);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethodByParams(ActivityManager.class, "forceStopPackageAsUser", String.class, Integer.TYPE);
            ReflectMethods.invokeWithArgs(method, am, packageName, Integer.valueOf(userId));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method2 = ReflectMethods.findMethodByParams(ActivityManager.class, "forceStopPackageAsUser", String.class, Integer.TYPE);
            ReflectMethods.invokeWithArgs(method2, am, packageName, Integer.valueOf(userId));
        } else {
            throw new AppException("not Supported");
        }
    }

    public static int getCurrentUser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return ActivityManagerWrapper.getCurrentUser();
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethod(ActivityManager.class, "getCurrentUser");
            return ((Integer) ReflectMethods.invokeNoArgs(method, null)).intValue();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method2 = ReflectMethods.findMethod(ActivityManager.class, "getCurrentUser");
            return ((Integer) ReflectMethods.invokeNoArgs(method2, null)).intValue();
        } else {
            throw new AppException("not Supported");
        }
    }

    public static void killUid(ActivityManager am, int uid, String reason) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            ActivityManagerWrapper.killUid(am, uid, reason);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethodByParams(ActivityManager.class, "killUid", Integer.TYPE, String.class);
            ReflectMethods.invokeWithArgs(method, am, Integer.valueOf(uid), reason);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method2 = ReflectMethods.findMethodByParams(ActivityManager.class, "killUid", Integer.TYPE, String.class);
            ReflectMethods.invokeWithArgs(method2, am, Integer.valueOf(uid), reason);
        } else {
            throw new AppException("not Supported");
        }
    }
}
