/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.util.OpFeaturesWrapper
 * (which vendor OS features the device has), which only exists on the vendor's devices. Here no
 * vendor OS runs, so no vendor feature is supported.
 */
package com.ixlalor.inner.util;

public class OpFeaturesWrapper {

    /** Whether the device has the named vendor feature; none here. */
    public static boolean isSupport(String feature) {
        return false;
    }
}
