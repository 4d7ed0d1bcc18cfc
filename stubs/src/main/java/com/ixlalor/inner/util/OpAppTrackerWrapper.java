/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.util.OpAppTrackerWrapper
 * (the vendor's app event tracker), which only exists on the vendor's devices. Here each event
 * is written to the log instead of being handed to the vendor's tracker service.
 */
package com.ixlalor.inner.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class OpAppTrackerWrapper {

    private static final String TAG = "OpAppTrackerWrapper";

    public static void onEvent(Context context, String action, Map<String, String> code, Map<String, String> extras) {
        Log.i(TAG, "onEvent " + action + " code=" + code + " extras=" + extras);
    }
}
