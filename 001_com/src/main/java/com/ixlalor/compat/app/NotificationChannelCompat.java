/*
 * Passes a blockable flag to a NotificationChannel's setBlockableSystem, routed on every call by
 * API level. On API 29 and up with AshmemSupport.isSupported(), it goes through
 * NotificationChannelWrapper. On API 29 and up without it, or on API 28 or 26, it is a reflective
 * call of the channel's own setBlockableSystem(boolean). Otherwise it throws AppException.
 */
package com.ixlalor.compat.app;

import android.app.NotificationChannel;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.NotificationChannelWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class NotificationChannelCompat {
    public static void setBlockableSystem(NotificationChannel channel, boolean blockable) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            NotificationChannelWrapper.setBlockableSystem(channel, blockable);
         } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Method m = ReflectMethods.findMethodByParams(NotificationChannel.class, "setBlockableSystem", boolean.class);
            ReflectMethods.invokeWithArgs(m, channel, blockable);

        } else {
            throw new AppException("not Supported");
        }
    }
}
