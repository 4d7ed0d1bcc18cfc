/*
 * Returns the initial density of a display. It uses the wrapper on Q or later with AshmemSupport,
 * reflection on Q or later without it and on P, O_MR1 and O, and throws AppException below O.
 */
package compat.reflect;

import android.os.Build;
import android.os.RemoteException;

import app.compat3.AppException;
import app.reflect2.ReflectClasses;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.inner.view.WindowManagerGlobalWrapper;

import java.lang.reflect.Method;

public class WindowManagerGlobalCompat {
    private static Method densityMethod;
    private static Method densityFallbackMethod;

    public static int getInitialDisplayDensity(int displayId) throws RemoteException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && AshmemSupport.isSupported()) {
            return WindowManagerGlobalWrapper.getInitialDisplayDensity(displayId);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class<?> clazz = ReflectClasses.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = ReflectMethods.findMethod(clazz, "getWindowManagerService");
            Object service = ReflectMethods.invokeNoArgs(getWindowManagerService, null);
            // The method is looked up on the service object's runtime class rather than on the
            // IWindowManager interface that WindowManagerCompat uses. The (int) cast unboxes the
            // Object result.
            Method getInitialDisplayDensity = ReflectMethods.findMethodByParams(service.getClass(), "getInitialDisplayDensity", int.class);
            return (int) ReflectMethods.invokeWithArgs(getInitialDisplayDensity, service, displayId);

        } else {
            throw new AppException("not Supported");
        }
    }
}
