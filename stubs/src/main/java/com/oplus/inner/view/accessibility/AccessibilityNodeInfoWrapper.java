package com.oplus.inner.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stand-in for the vendor framework's com.oplus.inner.view.accessibility.AccessibilityNodeInfoWrapper, which only exists on
 * the vendor's devices: without a vendor framework no node carries a real class name.
 */
public class AccessibilityNodeInfoWrapper {
    public static CharSequence getRealClassName(AccessibilityNodeInfo node) {
        return null;
    }
}
