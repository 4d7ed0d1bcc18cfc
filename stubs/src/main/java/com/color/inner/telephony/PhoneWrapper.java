/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.PhoneWrapper, which
 * only exists on the vendor's devices. It holds the platform's preferred network mode.
 */
package com.color.inner.telephony;

import com.android.internal.telephony.RILConstants;

public class PhoneWrapper {

    public static final int PREFERRED_NT_MODE = RILConstants.PREFERRED_NETWORK_MODE;
}
