/*
 * Forwards property writes to SystemPropertiesWrapper for SystemPropertiesNative's Q branch.
 */
package com.oplus.compat.os;

import com.color.inner.os.SystemPropertiesWrapper;

public class SystemPropertiesNativeOplusCompat {
    public static void setCompat(String key, String val) {
        SystemPropertiesWrapper.set(key, val);
    }
}
