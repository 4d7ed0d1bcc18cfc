package com.ixlalor.compat.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.ixlalor.inner.app.ActivityWrapper;
import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class TranslucentCompat {
    public static void convertFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            ActivityWrapper.convertFromTranslucent(activity);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Method method = ReflectMethods.findMethod(Activity.class, "convertFromTranslucent");
            ReflectMethods.invokeNoArgs(method, activity);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Method method2 = ReflectMethods.findMethod(Activity.class, "convertFromTranslucent");
            ReflectMethods.invokeNoArgs(method2, activity);
        } else {
            throw new AppException("not Supported");
        }
    }

    public static boolean convertToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return ActivityWrapper.convertToTranslucent(activity);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Class<Activity> clz = Activity.class;
            Class<?> callback = ReflectClasses.getInnerClass(Activity.class, "TranslucentConversionListener");
            Method method = ReflectMethods.findMethodByParams(clz, "convertToTranslucent", callback, ActivityOptions.class);
            return ((Boolean) ReflectMethods.invokeWithArgs(method, activity, null, null)).booleanValue();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<Activity> clz2 = Activity.class;
            Class<?> callback2 = ReflectClasses.getInnerClass(Activity.class, "TranslucentConversionListener");
            Method method2 = ReflectMethods.findMethodByParams(clz2, "convertToTranslucent", callback2, ActivityOptions.class);
            return ((Boolean) ReflectMethods.invokeWithArgs(method2, activity, null, null)).booleanValue();
        } else {
            throw new AppException("not Supported");
        }
    }
}
