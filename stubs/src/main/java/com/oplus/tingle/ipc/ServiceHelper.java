/*
 * Stand-in for the device vendor's IPC helper com.oplus.tingle.ipc.ServiceHelper, which no
 * public registry serves and which only works on the vendor's devices. Preparing a service here
 * looks the platform's system service up in the caller's context; there is no vendor proxy to put
 * in front of it.
 */
package com.oplus.tingle.ipc;

import android.content.Context;

public class ServiceHelper {

    public static Object prepareService(Context context, String name) {
        return context.getSystemService(name);
    }
}
