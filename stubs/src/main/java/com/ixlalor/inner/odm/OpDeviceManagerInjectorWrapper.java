/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.odm.OpDeviceManagerInjectorWrapper, the vendor's device data service, which
 * only exists on the vendor's devices. No such service runs here: the data handed in is logged.
 */
package com.ixlalor.inner.odm;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class OpDeviceManagerInjectorWrapper {
    private static final String TAG = "OpDeviceManagerInjector";

    public static void preserveAppData(Context context, String pkgName, Map<String, String> vendors,
                                       Map<String, String> others) {
        Log.d(TAG, "preserveAppData " + pkgName + " vendors=" + vendors + " others=" + others);
    }
}
