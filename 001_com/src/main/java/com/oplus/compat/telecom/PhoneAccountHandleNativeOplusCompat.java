/*
 * Passes a PhoneAccountHandle to PhoneAccountHandleWrapper to read its slot id or subscription id,
 * and returns each result untyped as Object.
 */
package com.oplus.compat.telecom;

import android.telecom.PhoneAccountHandle;

import com.color.inner.telecom.PhoneAccountHandleWrapper;

public class PhoneAccountHandleNativeOplusCompat {
    public static Object getSlotIdCompat(PhoneAccountHandle handle) {
        return PhoneAccountHandleWrapper.getSlotId(handle);
    }

    public static Object getSubIdCompat(PhoneAccountHandle handle) {
        return PhoneAccountHandleWrapper.getSubId(handle);
    }
}
