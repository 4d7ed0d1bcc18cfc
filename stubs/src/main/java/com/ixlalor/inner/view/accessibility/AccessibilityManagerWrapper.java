/*
 * Stand-in for the device vendor's framework class
 * com.ixlalor.inner.view.accessibility.AccessibilityManagerWrapper, which only exists on the
 * vendor's devices. It passes the call to the platform's own AccessibilityManager.
 */
package com.ixlalor.inner.view.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityManagerWrapper {

    public static AccessibilityManager getInstance(Context context) {
        return AccessibilityManager.getInstance(context);
    }
}
