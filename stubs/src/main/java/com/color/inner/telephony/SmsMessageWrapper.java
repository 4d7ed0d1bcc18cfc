/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.SmsMessageWrapper,
 * which only exists on the vendor's devices. It answers from the platform's SmsMessage: the
 * destination is the message's recipient address and the encoding is the one it was received in.
 */
package com.color.inner.telephony;

import android.telephony.SmsMessage;

public class SmsMessageWrapper {

    public static String getDestinationAddress(SmsMessage sms) {
        return sms.getRecipientAddress();
    }

    public static int getEncodingType(SmsMessage sms) {
        return sms.getReceivedEncodingType();
    }
}
