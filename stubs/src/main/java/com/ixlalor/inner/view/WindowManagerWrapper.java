/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.view.WindowManagerWrapper,
 * which only exists on the vendor's devices. It reads and writes the platform's own
 * WindowManager.LayoutParams.privateFlags.
 */
package com.ixlalor.inner.view;

import android.view.WindowManager;

public class WindowManagerWrapper {

    public static int getLayoutParamsPrivateFlags(WindowManager.LayoutParams layoutParams) {
        return layoutParams.privateFlags;
    }

    public static void setLayoutParamsPrivateFlags(WindowManager.LayoutParams layoutParams, int privateFlags) {
        layoutParams.privateFlags = privateFlags;
    }
}
