/*
 * Returns the visible height of the input method window, choosing how to read it by platform
 * level. On Q and later with AshmemSupport available it asks a wrapper. On Q and later without it,
 * and on O, O_MR1 and P, it invokes the no-argument method getInputMethodWindowVisibleHeight by
 * reflection. Lower levels throw AppException.
 */
package app.inputmethod;

import annotation.NonNull;

import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import com.ixlalor.inner.view.inputmethod.InputMethodManagerWrapper;

import java.lang.reflect.Method;

import app.compat3.AppException;
import support.AshmemSupport;

import app.reflect2.ReflectMethods;

public class InputMethodUtil {
    private static Method getVisibleHeightMethod;

    public static int getWindowVisibleHeight(@NonNull InputMethodManager inputMethodManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return InputMethodManagerWrapper.getInputMethodWindowVisibleHeight(inputMethodManager);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
				|| Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // The reflective result is cast to Integer and unboxed, so a null result throws
            // NullPointerException.
            return (Integer) ReflectMethods.invokeNoArgs(
                    ReflectMethods.findMethod(InputMethodManager.class, "getInputMethodWindowVisibleHeight"),
                    inputMethodManager);
        }

        throw new AppException("not Supported");
    }

}
