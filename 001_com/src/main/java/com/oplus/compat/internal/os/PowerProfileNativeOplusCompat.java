/*
 * Static pass-throughs that ask PowerProfileWrapper for a named component's average power or the
 * battery capacity, both boxed as Object.
 */
package com.oplus.compat.internal.os;

import android.content.Context;

import com.color.inner.internal.os.PowerProfileWrapper;

public class PowerProfileNativeOplusCompat {

    /**
     * The type string is passed through unchecked.
     */
    public static Object getAveragePowerCompat(Context context, String type) {
        return PowerProfileWrapper.getAveragePower(context, type);
    }

    public static Object getBatteryCapacityCompat(Context context) {
        return PowerProfileWrapper.getBatteryCapacity(context);
    }
}
