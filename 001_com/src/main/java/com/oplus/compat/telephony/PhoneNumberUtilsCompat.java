/*
 * Passes a dial string to PhoneNumberUtilsWrapper for CDMA plus-code processing and returns its
 * result.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.PhoneNumberUtilsWrapper;

public class PhoneNumberUtilsCompat {

    public static Object cdmaCheckAndProcessPlusCode(String dialStr) {
        return PhoneNumberUtilsWrapper.cdmaCheckAndProcessPlusCode(dialStr);
    }
}
