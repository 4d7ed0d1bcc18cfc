package com.color.inner.os;

import android.os.SystemProperties;

/**
 * Stand-in for the vendor framework's com.color.inner.os.SystemPropertiesWrapper, which only exists on the
 * vendor's devices: it writes through the platform's own SystemProperties.
 */
public class SystemPropertiesWrapper {
    public static void set(String key, String val) {
        SystemProperties.set(key, val);
    }
}
