/*
 * Builds a PendingIntent through PendingIntent.getActivityAsUser for a given user. It uses the
 * wrapper on API 29 and up when AshmemSupport.isSupported(), and reflection on API 29 and up
 * without it or on API 28 or 26. On any other level it throws AppException.
 */
package com.ixlalor.compat.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.PendingIntentWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class PendingIntentCompat {
    public static PendingIntent getActivityAsUser(Context context, int requestCode, Intent intent, int flags, Bundle options, UserHandle user) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported() ) {
            return PendingIntentWrapper.getActivityAsUser(context, requestCode, intent, flags, options, user);
        }
        else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Class clazz = PendingIntent.class;
            Method method = ReflectMethods.findMethodByParams(clazz, "getActivityAsUser", Context.class, int.class, Intent.class, int.class, Bundle.class, UserHandle.class);
            // The receiver is null because getActivityAsUser is invoked as a static method. The
            // six arguments must follow the Context, int, Intent, int, Bundle, UserHandle order.
            // Swapping requestCode and flags would still match the types but would pass the wrong
            // values.
            Object aObject = ReflectMethods.invokeWithArgs(method, null,  context, requestCode, intent, flags, options, user);
            return (PendingIntent)aObject;
        }else
        {
            throw new AppException("not Supported");
        }
    }

}
