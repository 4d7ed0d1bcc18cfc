/*
 * Reads the destination address and encoding type of an SmsMessage through SmsMessageWrapper,
 * returning each value as an untyped Object.
 */
package com.oplus.compat.telephony;

import android.telephony.SmsMessage;

import com.color.inner.telephony.SmsMessageWrapper;

public class SmsMessageCompat {

    public static Object getDestinationAddress(SmsMessage sms) {
        return SmsMessageWrapper.getDestinationAddress(sms);
    }

    public static Object getEncodingType(SmsMessage sms) {
        return SmsMessageWrapper.getEncodingType(sms);
    }
}
