/*
 * Exposes window-manager values through static methods that return Object. Some delegate to
 * WindowManagerWrapper, including reading and writing key and status-bar state on a LayoutParams.
 * Others return fixed integers or a package string without any platform call. Results come back
 * boxed, so callers must cast them to the expected type, for example with
 * OplusTypeCastingHelperNative.typeCasting, which yields null on a type mismatch.
 */
package com.oplus.compat.view;

import android.view.WindowManager;

import com.color.inner.view.WindowManagerWrapper;

public class WindowManagerNativeOplusCompat {

    public static Object getAppPlatformPackageNameForCompat() {
        return "com.heytap.appplatform";
    }

    /**
     * {@link WindowManagerWrapper#getDockedStackSide()}
     */
    public static Object getDockedStackSideQCompat() {
        return WindowManagerWrapper.getDockedStackSide();
    }

    /**
     * {@link WindowManagerWrapper.LayoutParamsWrapper#getHomeAndMenuKeyState(android.view.WindowManager.LayoutParams)}
     */
    public static Object getHomeAndMenuKeyStateCompat(WindowManager.LayoutParams layoutParams) {
        return WindowManagerWrapper.LayoutParamsWrapper.getHomeAndMenuKeyState(layoutParams);
    }

    /**
     * Returns a boxed Integer 0, the same value as getUnsetAnyKeyQCompat, so a cast to Integer
     * gives 0, not null.
     */
    public static Object getDefaultStatusBarQCompat() {
        return 0;
    }

    public static Object getIgnoreHomeKeyQCompat() {
        return 2;
    }

    public static Object getUnsetAnyKeyQCompat() {
        return 0;
    }

    /**
     * {@link WindowManagerWrapper.LayoutParamsWrapper#getStatusBarStateByWindowManager(android.view.WindowManager.LayoutParams)}
     */
    public static Object getStatusBarStateByWindowManagerCompat(WindowManager.LayoutParams layoutParams) {
        return WindowManagerWrapper.LayoutParamsWrapper.getStatusBarStateByWindowManager(layoutParams);
    }

    /**
     * Writes the value straight through with no range check; the matching getter reads it through
     * the same wrapper class.
     */
    public static void setHomeAndMenuKeyStateCompat(WindowManager.LayoutParams layoutParams, int value) {
        WindowManagerWrapper.LayoutParamsWrapper.setHomeAndMenuKeyState(layoutParams, value);
    }

    public static void setStatusBarStateByWindowManagerCompat(WindowManager.LayoutParams layoutParams, int state) {
        WindowManagerWrapper.LayoutParamsWrapper.setStatusBarStateByWindowManager(layoutParams, state);
    }

    public static Object getCurrentImeTouchRegionQCompat() {
        return WindowManagerWrapper.getCurrentImeTouchRegion();
    }

    /**
     * This is a fixed constant, independent of window or device state; the value 2 is shared with
     * getIgnoreHomeKeyQCompat.
     */
    public static Object getEnableStatusBarQCompat() {
        return 2;
    }

    public static Object getDisableStatusBarQCompat() {
        return 1;
    }

    public static Object getIgnoreHomeMenuKeyQCompat() {
        return 1;
    }

    public static Object getIgnoreMenuKeyQCompat() {
        return 3;
    }
}
