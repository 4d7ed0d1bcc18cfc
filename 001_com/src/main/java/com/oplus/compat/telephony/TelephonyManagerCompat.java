/*
 * Returns the 2G, 3G and 4G network class constants from TelephonyManagerWrapper, boxed as Object,
 * so callers must cast or unbox them before comparing.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.TelephonyManagerWrapper;

public class TelephonyManagerCompat {

    public static Object getNetworkClass2G() {
        return TelephonyManagerWrapper.NETWORK_CLASS_2_G;
    }

    public static Object getNetworkClass3G() {
        return TelephonyManagerWrapper.NETWORK_CLASS_3_G;
    }

    public static Object getNetworkClass4G() {
        return TelephonyManagerWrapper.NETWORK_CLASS_4_G;
    }
}
