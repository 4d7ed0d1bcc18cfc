/*
 * Holds the two key names used for status-bar and navigation-bar visibility, and triggers a long
 * screenshot by whichever route the API level allows. The keys are assigned once in the static
 * initializer when the class loads. takeLongshot picks the wrapper, a reflective call or an
 * AppException on each call.
 */
package com.ixlalor.compat.app;

import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.longshot.IOpLongScreenshotManagerWrapper;
import oneplus.compat.OnePlusContextProvider;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class LongScreenshotCompat {
    public static String navigationBarVisibleKey ;
    public static String statusBarVisibleKey ;
    //静态, 决定key值
    static {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            statusBarVisibleKey = "statusbar_visible";
            navigationBarVisibleKey = "navigationbar_visible" ;
        } else {
            statusBarVisibleKey = "statusbar_visible";
            navigationBarVisibleKey = "navigationbar_visible";
        }
    }

    public static void takeLongshot(boolean statusbar, boolean navigationbar) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            IOpLongScreenshotManagerWrapper.takeLongshot(statusbar, navigationbar);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P || apiLevel == Build.VERSION_CODES.O)
        {
            // The method is looked up on the IOpLongScreenshotManager class, loaded by name. It is
            // invoked with the object from the context provider as receiver, and statusbar and
            // navigationbar are passed in the order of its (boolean, boolean) signature.
            Class clazz = ReflectClasses.forName("com.ixlalor.longshot.IOpLongScreenshotManager");
            Method method = ReflectMethods.findMethodByParams(clazz, "takeLongshot", boolean.class, boolean.class);
            Object context = OnePlusContextProvider.getOneplusContext();
            ReflectMethods.invokeWithArgs(method, context, statusbar, navigationbar);
        }
        else {
            throw new AppException("not Supported");
        }
    }
}
