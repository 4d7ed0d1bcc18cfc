/*
 * Calls four window manager service operations: clearing a forced display density, dismissing the
 * keyguard, and freezing and thawing rotation. Each method picks one of three routes from the SDK
 * level and AshmemSupport: the wrapper class on Q or later with support, reflection on Q or later
 * without it and on P, O_MR1 and O, and AppException on anything older. Every reflection route
 * starts by calling the static WindowManagerGlobal.getWindowManagerService() and does nothing
 * further when that returns null.
 */
package compat.reflect;

import android.os.Build;
import android.os.RemoteException;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.inner.view.IWindowManagerWrapper;

import java.lang.reflect.Method;

public class WindowManagerCompat {
    /**
     * Resets the density of display mDisplayId for user userId. For example, on P it looks up
     * clearForcedDisplayDensityForUser(int, int) on IWindowManager and invokes it on the service
     * object.
     */
    public static void clearForcedDisplayDensity(int mDisplayId, int userId) throws RemoteException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            IWindowManagerWrapper.clearForcedDisplayDensityForUser(mDisplayId, userId);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P  || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> windowManagerGlobal = ReflectClasses.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = ReflectMethods.findMethod(windowManagerGlobal, "getWindowManagerService");
            Object service = ReflectMethods.invokeNoArgs(getWindowManagerService, null);
            // A null service skips the call, and the method returns normally.
            if (service != null) {
                Method clearForcedDisplayDensityForUser = ReflectMethods.findMethodByParams(ReflectClasses.forName("android.view.IWindowManager"), "clearForcedDisplayDensityForUser", int.class, int.class);
                ReflectMethods.invokeWithArgs(clearForcedDisplayDensityForUser, service, mDisplayId, userId);
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Dismisses the keyguard with no callback and no message.
     */
    public static void dismissKeyguard() throws RemoteException {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())) {
            IWindowManagerWrapper.dismissKeyguard();
        } else if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> windowManagerGlobal = ReflectClasses.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = ReflectMethods.findMethod(windowManagerGlobal, "getWindowManagerService");
            Object service = ReflectMethods.invokeNoArgs(getWindowManagerService, null);
            // Declared before the null check, but only assigned and used inside it.
            Method dismissKeyguard = null;
            if (service != null) {
                // Raw Class type; it is only passed as a parameter type to findMethodByParams.
                Class iKeyguardDismissCallback = ReflectClasses.forName("com.android.internal.policy.IKeyguardDismissCallback");

                // The method signature differs by level. O has dismissKeyguard(callback), while
                // O_MR1, P and Q or later without support use dismissKeyguard(callback,
                // CharSequence), so the lookup must match the running level.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    dismissKeyguard = ReflectMethods.findMethodByParams(ReflectClasses.forName("android.view.IWindowManager"), "dismissKeyguard", iKeyguardDismissCallback);
                    // The (Object) cast makes the varargs call pass one null argument; an uncast
                    // null would be taken as the whole argument array.
                    ReflectMethods.invokeWithArgs(dismissKeyguard, service, (Object) null);
                } else {
                    dismissKeyguard = ReflectMethods.findMethodByParams(ReflectClasses.forName("android.view.IWindowManager"), "dismissKeyguard", iKeyguardDismissCallback, CharSequence.class);
                    // The two nulls mean no callback and no message.
                    ReflectMethods.invokeWithArgs(dismissKeyguard, service, null, null);
                }
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * On the reflection route, the rotation value is passed unchanged to
     * IWindowManager.freezeRotation(int) on the service object.
     */
    public static void freezeRotation(int mRotation) throws RemoteException {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())) {
            IWindowManagerWrapper.freezeRotation(mRotation);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> clazz = ReflectClasses.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = ReflectMethods.findMethod(clazz, "getWindowManagerService");
            Object wmService = ReflectMethods.invokeNoArgs(getWindowManagerService, null);
            if (wmService != null) {
                Method freezeRotation = ReflectMethods.findMethodByParams(ReflectClasses.forName("android.view.IWindowManager"), "freezeRotation", int.class);
                ReflectMethods.invokeWithArgs(freezeRotation, wmService, mRotation);
            }
        } else {
            throw new AppException("not Supported");
        }
    }

    /**
     * Uses the same route choice as freezeRotation, but the reflective method takes no arguments,
     * so it is found with findMethod and called with invokeNoArgs.
     */
    public static void thawRotation() throws RemoteException {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported())) {
            IWindowManagerWrapper.thawRotation();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> clazz = ReflectClasses.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = ReflectMethods.findMethod(clazz, "getWindowManagerService");
            Object wmService = ReflectMethods.invokeNoArgs(getWindowManagerService, null);
            if (wmService != null) {
                Method thawRotation = ReflectMethods.findMethod(ReflectClasses.forName("android.view.IWindowManager"), "thawRotation");
                ReflectMethods.invokeNoArgs(thawRotation, wmService);
            }
        } else {
            throw new AppException("not Supported");
        }
    }

}
