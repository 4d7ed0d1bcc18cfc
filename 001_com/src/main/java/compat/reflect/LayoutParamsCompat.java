/*
 * Reads and writes the privateFlags field of WindowManager.LayoutParams, and publishes three flag
 * constants in PrivateFlags. Both accessors choose their route the same way: Q or later with
 * AshmemSupport uses the wrapper class, Q or later without it and P, O_MR1 or O use reflection on
 * the field, and any level below O throws AppException.
 */
package compat.reflect;

import android.os.Build;
import android.view.WindowManager;

import app.compat3.AppException;
import app.reflect2.ReflectFields;
import support.AshmemSupport;

import com.ixlalor.inner.view.WindowManagerWrapper;

import java.lang.reflect.Field;

public class LayoutParamsCompat {

    public static int getPrivateFlags(WindowManager.LayoutParams layoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            return WindowManagerWrapper.getLayoutParamsPrivateFlags(layoutParams);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Looks the field up by name and int type on LayoutParams itself; the (int) cast
            // unboxes the returned Object.
            Field f = ReflectFields.findFieldOfType(WindowManager.LayoutParams.class, "privateFlags", int.class);
            return (int) ReflectFields.getFieldValue(f, layoutParams);
        } else {
            throw new AppException("not Supported");
        }
    }

    public static void setPrivateFlags(WindowManager.LayoutParams layoutParams, int privateFlags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            WindowManagerWrapper.setLayoutParamsPrivateFlags(layoutParams, privateFlags);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Replaces the whole field, so to add one flag, read it with getPrivateFlags, OR in
            // the bit and pass the result here.
            Field f = ReflectFields.findFieldOfType(WindowManager.LayoutParams.class, "privateFlags", int.class);
            ReflectFields.setFieldValue(f, layoutParams, privateFlags);
        } else {
            throw new AppException("not Supported");
        }
    }

    public static class PrivateFlags {
        public static int flagOne = 0;
        public static int flagTwo = 0;
        public static int flagThree = 0;

        static {
            // Both branches assign the same three values, so the fields hold them whichever route
            // the device supports; they are set when PrivateFlags is first initialized.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
                flagOne = 2036;
                flagTwo = 2303;
                flagThree = 524288;
            } else {
                flagOne = 2036;
                flagTwo = 2303;
                flagThree = 524288;
            }
        }
    }

}
