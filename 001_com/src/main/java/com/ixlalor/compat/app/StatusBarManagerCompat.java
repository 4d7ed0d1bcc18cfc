/*
 * Exposes five int constants and four operations on a caller-supplied StatusBarManager: collapsing
 * panels, the two disable calls and passing a system UI event. The constants are set once in the
 * static initializer when the class is first used. Every operation is routed on each call:
 * StatusBarManagerWrapper on API 29 and up with AshmemSupport.isSupported(), reflection on the
 * manager on API 29 and up without it or on API 28 or 26, and AppException otherwise.
 */
package com.ixlalor.compat.app;

import android.app.StatusBarManager;
import android.os.Build;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import com.ixlalor.inner.app.StatusBarManagerWrapper;
import support.AshmemSupport;

import java.lang.reflect.Method;

public class StatusBarManagerCompat {
    /**
     * The four nonzero values are plain ints fixed at class load, and noDisableFlag is 0. Because
     * the fields are public and not final, any code can reassign them after loading.
     */
    public static int firstDisableFlag;
    public static int secondDisableFlag;
    public static int thirdDisableFlag;
    public static int fourthDisableFlag;
    public static int noDisableFlag;
    static {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            firstDisableFlag = 2097152;
            secondDisableFlag = 16777216;
            thirdDisableFlag = 4194304;
            fourthDisableFlag = 65536;
            noDisableFlag = 0;
        } else {
            firstDisableFlag = 2097152;
            secondDisableFlag = 16777216;
            thirdDisableFlag = 4194304;
            fourthDisableFlag = 65536;
            noDisableFlag = 0;
        }
    }

    /**
     * collapsePanels takes no argument, so the method is found by name alone rather than by a
     * parameter-typed lookup.
     */
    public static void collapsePanels(StatusBarManager manager) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            StatusBarManagerWrapper.collapsePanels(manager);
        }else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P
                || apiLevel == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethod(StatusBarManager.class, "collapsePanels");
            ReflectMethods.invokeNoArgs(method, manager);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Nothing here masks or validates what; it reaches disable(int) unchanged.
     */
    public static void disable(StatusBarManager manager, int what) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            StatusBarManagerWrapper.disable(manager, what);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P
                || apiLevel == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StatusBarManager.class, "disable", int.class);
            ReflectMethods.invokeWithArgs(method, manager, what);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Routes like disable, but targets disable2(int), which is looked up on its own.
     */
    public static void disable2(StatusBarManager manager, int what) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            StatusBarManagerWrapper.disable2(manager, what);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P
                || apiLevel == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StatusBarManager.class, "disable2", int.class);
            ReflectMethods.invokeWithArgs(method, manager, what);
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * event is passed as an int. On API 27 neither branch matches, so the call throws
     * AppException.
     */
    public static void passSystemUIEvent(StatusBarManager manager, int event) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())
        {
            StatusBarManagerWrapper.passSystemUIEvent(manager, event);
        } else if (apiLevel >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported() || apiLevel == Build.VERSION_CODES.P
                || apiLevel == Build.VERSION_CODES.O) {
            Method method = ReflectMethods.findMethodByParams(StatusBarManager.class, "passSystemUIEvent", int.class);
            ReflectMethods.invokeWithArgs(method, manager, event);
        } else {
            throw new AppException("not Supported");
        }
    }

}
