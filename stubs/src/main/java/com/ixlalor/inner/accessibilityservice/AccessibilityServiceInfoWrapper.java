/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.accessibilityservice.AccessibilityServiceInfoWrapper, which only exists on the
 * vendor's devices. It reads the platform's own AccessibilityServiceInfo.
 */
package com.ixlalor.inner.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;

public class AccessibilityServiceInfoWrapper {

    public static boolean isCrashed(AccessibilityServiceInfo info) {
        return info.crashed;
    }
}
