/*
 * Stand-in for the device vendor's framework class com.color.inner.internal.os.PowerProfileWrapper,
 * which only exists on the vendor's devices. It answers from the platform's PowerProfile.
 */
package com.color.inner.internal.os;

import android.content.Context;

import com.android.internal.os.PowerProfile;

public class PowerProfileWrapper {

    public static double getAveragePower(Context context, String type) {
        return new PowerProfile(context).getAveragePower(type);
    }

    public static double getBatteryCapacity(Context context) {
        return new PowerProfile(context).getBatteryCapacity();
    }
}
