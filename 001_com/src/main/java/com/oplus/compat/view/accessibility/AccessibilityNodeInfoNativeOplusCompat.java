/*
 * Gives ColorOS Q a way to read an accessibility node's real class name by passing the node to the
 * color inner wrapper and returning the result as Object.
 */
package com.oplus.compat.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import com.color.inner.view.accessibility.AccessibilityNodeInfoWrapper;

/**
 * AccessibilityNodeInfo原生兼容ColorOS Q
 */
public class AccessibilityNodeInfoNativeOplusCompat {

    public static Object getRealClassNameCompat(AccessibilityNodeInfo node) {
        return AccessibilityNodeInfoWrapper.getRealClassName(node);
    }
}
