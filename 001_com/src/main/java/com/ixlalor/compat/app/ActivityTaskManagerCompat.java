package com.ixlalor.compat.app;

import android.os.Build;

import com.ixlalor.inner.app.ActivityTaskManagerWrapper;
import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class ActivityTaskManagerCompat {
    public static int getMaxRecentTasks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return ActivityTaskManagerWrapper.getMaxRecentTasksStatic();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) {
            Class<?> clz = ReflectClasses.forName("android.app.ActivityTaskManager");
            Method method = ReflectMethods.findMethod(clz, "getMaxRecentTasksStatic");
            return ((Integer) ReflectMethods.invokeNoArgs(method, null)).intValue();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> clz2 = ReflectClasses.forName("android.app.ActivityManager");
            Method method2 = ReflectMethods.findMethod(clz2, "getMaxRecentTasksStatic");
            return ((Integer) ReflectMethods.invokeNoArgs(method2, null)).intValue();
        } else {
            throw new AppException("not Supported");
        }
    }
}
