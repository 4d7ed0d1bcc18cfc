/*
 * Adds system flags to a Window: Q or later with AshmemSupport goes through the wrapper, Q or
 * later without it and P, O_MR1 or O go by reflection, and lower levels throw AppException.
 */
package compat.reflect;

import android.os.Build;
import android.view.Window;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;
import support.AshmemSupport;

import com.ixlalor.inner.view.WindowWrapper;

import java.lang.reflect.Method;

public class WindowCompat {
    public static void addSystemFlags(final Window window, int systemFlags) {
        int mSdkVersion = android.os.Build.VERSION.SDK_INT;
        if (mSdkVersion >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            WindowWrapper.addSystemFlags(window, systemFlags);
        } else if ((mSdkVersion >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (mSdkVersion == Build.VERSION_CODES.P) || mSdkVersion == Build.VERSION_CODES.O_MR1 || mSdkVersion == Build.VERSION_CODES.O) {
            // Found on Window.class and invoked on the given window instance, unlike the static
            // calls in the other helpers.
            Method addSystemFlags = ReflectMethods.findMethodByParams(Window.class, "addSystemFlags", int.class);
            ReflectMethods.invokeWithArgs(addSystemFlags, window, systemFlags);
        } else {
            throw new AppException("not Supported");
        }
    }

}
