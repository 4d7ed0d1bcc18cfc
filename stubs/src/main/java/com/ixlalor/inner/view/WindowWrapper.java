/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.view.WindowWrapper, which
 * only exists on the vendor's devices. It passes the call to the platform's own Window.
 */
package com.ixlalor.inner.view;

import android.view.Window;

public class WindowWrapper {

    public static void addSystemFlags(Window window, int systemFlags) {
        window.addSystemFlags(systemFlags);
    }
}
