/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.StatusBarManagerWrapper
 * (status bar calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's StatusBarManager; the vendor's system UI events have no
 * platform counterpart and go nowhere.
 */
package com.ixlalor.inner.app;

import android.app.StatusBarManager;

public class StatusBarManagerWrapper {

    public static void collapsePanels(StatusBarManager manager) {
        manager.collapsePanels();
    }

    public static void disable(StatusBarManager manager, int what) {
        manager.disable(what);
    }

    public static void disable2(StatusBarManager manager, int what) {
        manager.disable2(what);
    }

    /** The vendor's system UI event channel; no system UI here listens to it. */
    public static void passSystemUIEvent(StatusBarManager manager, int event) {
    }
}
