/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.location.LocationManagerWrapper
 * (location calls the vendor opens to its apps), which only exists on the vendor's devices.
 * Each call goes to the platform's LocationManager.
 */
package com.ixlalor.inner.location;

import android.location.LocationManager;
import android.os.UserHandle;

public class LocationManagerWrapper {

    public static void setLocationEnabledForUser(LocationManager manager, boolean enabled, UserHandle userHandle) {
        manager.setLocationEnabledForUser(enabled, userHandle);
    }
}
