/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.telecom.DefaultDialerManagerWrapper, which only exists on the vendor's
 * devices. It passes the call to the platform's own DefaultDialerManager.
 */
package com.ixlalor.inner.telecom;

import android.content.Context;
import android.telecom.DefaultDialerManager;

public class DefaultDialerManagerWrapper {

    public static boolean setDefaultDialerApplication(Context context, String packageName) {
        return DefaultDialerManager.setDefaultDialerApplication(context, packageName);
    }
}
