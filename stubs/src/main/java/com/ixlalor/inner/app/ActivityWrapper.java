/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.app.ActivityWrapper
 * (activity calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's Activity.
 */
package com.ixlalor.inner.app;

import android.app.Activity;

public class ActivityWrapper {

    public static void convertFromTranslucent(Activity activity) {
        activity.convertFromTranslucent();
    }

    public static boolean convertToTranslucent(Activity activity) {
        return activity.convertToTranslucent(null, null);
    }
}
