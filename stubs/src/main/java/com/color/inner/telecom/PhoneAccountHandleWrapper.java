/*
 * Stand-in for the device vendor's framework class com.color.inner.telecom.PhoneAccountHandleWrapper,
 * which only exists on the vendor's devices. The sub id is the handle's id where that is a
 * number; the SIM slot is known only to the vendor's telephony: none (-1).
 */
package com.color.inner.telecom;

import android.telecom.PhoneAccountHandle;

public class PhoneAccountHandleWrapper {

    public static int getSlotId(PhoneAccountHandle handle) {
        return -1;
    }

    public static int getSubId(PhoneAccountHandle handle) {
        try {
            return Integer.parseInt(handle.getId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
