/*
 * Returns PhoneWrapper's preferred network mode constant, boxed as an Object.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.PhoneWrapper;

public class PhoneCompat {

    public static Object getPreferredNtMode() {
        return PhoneWrapper.PREFERRED_NT_MODE;
    }
}
