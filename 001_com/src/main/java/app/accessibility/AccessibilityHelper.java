/*
 * Returns an AccessibilityManager by a route chosen from the running SDK level. On Q and later,
 * when AshmemSupport reports support, it uses the AccessibilityManagerWrapper instance. On O,
 * O_MR1, P, or Q and later without that support, it calls
 * AccessibilityManager.getInstance(Context) by reflection. Below O it throws AppException.
 */
package app.accessibility;

import android.content.Context;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.ixlalor.inner.view.accessibility.AccessibilityManagerWrapper;

import java.lang.reflect.Method;

import app.compat3.AppException;
import app.reflect2.ReflectMethods;

import support.AshmemSupport;

public class AccessibilityHelper {
    public static AccessibilityManager getAccessibilityManager(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isSupported()) {
            /* Use the platform wrapper instance */
            return AccessibilityManagerWrapper.getInstance(context);
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            /* Fall back to the hidden static getInstance via reflection */
            Method findMethodByParams = ReflectMethods.findMethodByParams(AccessibilityManager.class, "getInstance", Context.class);
            // The null receiver relies on getInstance being static. For example, SDK 28 (P) always
            // lands here, whatever AshmemSupport reports.
            return (AccessibilityManager) ReflectMethods.invokeWithArgs(findMethodByParams, null, context);
        } else {
            // Reached only below O, for example at SDK 25, because the two earlier branches
            // together cover O and every later level.
            throw new AppException("not Supported");
        }
    }
}
