/*
 * Stand-in for the device vendor's framework class com.color.inner.view.WindowManagerWrapper,
 * which only exists on the vendor's devices. No split screen is docked (-1) and no input method
 * shows (an empty touch region); the vendor's key and status bar states of a window are kept
 * here per LayoutParams, unset (0) until set.
 */
package com.color.inner.view;

import android.graphics.Region;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class WindowManagerWrapper {

    public static int getDockedStackSide() {
        return -1;
    }

    public static Region getCurrentImeTouchRegion() {
        return new Region();
    }

    public static class LayoutParamsWrapper {
        private static final Map<WindowManager.LayoutParams, Integer> HOME_AND_MENU = new WeakHashMap<>();
        private static final Map<WindowManager.LayoutParams, Integer> STATUS_BAR = new WeakHashMap<>();

        public static synchronized int getHomeAndMenuKeyState(WindowManager.LayoutParams params) {
            Integer state = HOME_AND_MENU.get(params);
            return state == null ? 0 : state;
        }

        public static synchronized void setHomeAndMenuKeyState(WindowManager.LayoutParams params, int state) {
            HOME_AND_MENU.put(params, state);
        }

        public static synchronized int getStatusBarStateByWindowManager(WindowManager.LayoutParams params) {
            Integer state = STATUS_BAR.get(params);
            return state == null ? 0 : state;
        }

        public static synchronized void setStatusBarStateByWindowManager(WindowManager.LayoutParams params, int state) {
            STATUS_BAR.put(params, state);
        }
    }
}
