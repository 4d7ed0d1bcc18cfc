/*
 * Reads and sets the zen mode of a NotificationManager, choosing on each call between three
 * routes. On API 29 and up with AshmemSupport.isSupported(), it uses NotificationManagerWrapper.
 * On API 29 and up without it, or on API 28 or 26, it makes a reflective call on the manager
 * itself. On any other level it throws AppException.
 */
package com.ixlalor.compat.app;

import android.app.NotificationManager;
import android.net.Uri;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.NotificationManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class ZenModeCompat {
    public static int getZenMode(NotificationManager notify) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            return NotificationManagerWrapper.getZenMode(notify);
        }
        else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            Method m = ReflectMethods.findMethod(NotificationManager.class, "getZenMode");
            Object aObject = ReflectMethods.invokeNoArgs(m, notify);
            // The result is unboxed from an Integer, so a null from the reflective call would
            // throw NullPointerException.
            return (int)aObject;
        }
        else
        {
            throw new AppException("not Supported");
        }
    }

    public static void setZenMode(NotificationManager notify, int zenMode, Uri conditionId, String reason) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            NotificationManagerWrapper.setZenMode(notify, zenMode, conditionId, reason);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            // The (int, Uri, String) signature fixes the argument order as zenMode, conditionId,
            // reason. A null conditionId or reason is passed through unchanged.
            Method m = ReflectMethods.findMethodByParams(NotificationManager.class, "setZenMode", int.class, Uri.class, String.class);
            ReflectMethods.invokeWithArgs(m, notify, zenMode, conditionId, reason);
        } else {
            throw new AppException("not Supported");
        }
    }

}
