/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.TelephonyManagerWrapper,
 * which only exists on the vendor's devices. It holds the platform's network class numbers
 * (TelephonyManager's hidden NETWORK_CLASS_2_G, _3_G and _4_G).
 */
package com.color.inner.telephony;

public class TelephonyManagerWrapper {

    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
}
