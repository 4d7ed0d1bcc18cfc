/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.view.IWindowManagerWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's window manager
 * service.
 */
package com.ixlalor.inner.view;

import android.os.RemoteException;
import android.view.WindowManagerGlobal;

public class IWindowManagerWrapper {
    private static final String CALLER = "IWindowManagerWrapper";

    public static void clearForcedDisplayDensityForUser(int displayId, int userId) throws RemoteException {
        WindowManagerGlobal.getWindowManagerService().clearForcedDisplayDensityForUser(displayId, userId);
    }

    public static void dismissKeyguard() throws RemoteException {
        WindowManagerGlobal.getWindowManagerService().dismissKeyguard(null, null);
    }

    public static void freezeRotation(int rotation) throws RemoteException {
        WindowManagerGlobal.getWindowManagerService().freezeRotation(rotation, CALLER);
    }

    public static void thawRotation() throws RemoteException {
        WindowManagerGlobal.getWindowManagerService().thawRotation(CALLER);
    }
}
