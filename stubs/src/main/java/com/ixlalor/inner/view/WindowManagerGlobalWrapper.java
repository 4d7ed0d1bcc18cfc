/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.view.WindowManagerGlobalWrapper, which only exists on the vendor's devices.
 * It asks the platform's own window manager service.
 */
package com.ixlalor.inner.view;

import android.os.RemoteException;
import android.view.WindowManagerGlobal;

public class WindowManagerGlobalWrapper {

    public static int getInitialDisplayDensity(int displayId) throws RemoteException {
        return WindowManagerGlobal.getWindowManagerService().getInitialDisplayDensity(displayId);
    }
}
