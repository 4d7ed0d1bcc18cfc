/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.PhoneNumberUtilsWrapper,
 * which only exists on the vendor's devices. It answers from the platform's own PhoneNumberUtils.
 */
package com.color.inner.telephony;

import android.telephony.PhoneNumberUtils;

public class PhoneNumberUtilsWrapper {

    public static String cdmaCheckAndProcessPlusCode(String dialStr) {
        return PhoneNumberUtils.cdmaCheckAndProcessPlusCode(dialStr);
    }
}
