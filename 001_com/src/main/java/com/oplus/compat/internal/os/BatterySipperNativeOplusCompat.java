/*
 * Static helpers that cast an untyped battery sipper object to BatterySipperWrapper and return its
 * package name or uid, boxed as Object.
 */
package com.oplus.compat.internal.os;

import com.color.inner.internal.os.BatterySipperWrapper;

public class BatterySipperNativeOplusCompat {

    /**
     * Any argument that is not a BatterySipperWrapper throws ClassCastException.
     */
    public static Object getPkgNameCompat(Object batterySipper) {
        return ((BatterySipperWrapper) batterySipper).getPkgName();
    }

    public static Object getUidCompat(Object batterySipper) {
        return ((BatterySipperWrapper) batterySipper).getUid();
    }
}
