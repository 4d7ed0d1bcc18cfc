/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.app.admin.DevicePolicyManagerWrapper, which only exists on the vendor's
 * devices. It passes the call to the platform's own DevicePolicyManager.
 */
package com.ixlalor.inner.app.admin;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

public class DevicePolicyManagerWrapper {

    public static void setActiveAdmin(DevicePolicyManager devicePolicyManager, ComponentName componentName,
                                      boolean refreshing) {
        devicePolicyManager.setActiveAdmin(componentName, refreshing);
    }
}
