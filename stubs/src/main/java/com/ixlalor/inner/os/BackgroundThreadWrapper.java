/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.os.BackgroundThreadWrapper,
 * which only exists on the vendor's devices. It hands out the platform's own BackgroundThread handler.
 */
package com.ixlalor.inner.os;

import android.os.Handler;

import com.android.internal.os.BackgroundThread;

public class BackgroundThreadWrapper {

    public static Handler getHandler() {
        return BackgroundThread.getHandler();
    }
}
