/*
 * Exposes SMS message queries through static methods that take and return plain Object, so callers
 * need no compile-time reference to MtkSmsMessageWrapper. Each getter casts its argument to that
 * wrapper and returns the wrapper's result as Object, autoboxing any primitive.
 */
package com.oplus.compat.mediatek.telephony;

import com.color.inner.mediatek.telephony.MtkSmsMessageWrapper;

public class MtkSmsMessageNativeOplusCompat {
    /**
     * Needs no message instance; the text and flag go unchanged to the wrapper's static call.
     */
    public static Object calculateLengthCompat(CharSequence charSequence, boolean use7bitOnly) {
        return MtkSmsMessageWrapper.calculateLength(charSequence, use7bitOnly);
    }

    /**
     * A non-wrapper argument throws ClassCastException at the cast, and null throws
     * NullPointerException at the call; this holds for every getter below.
     */
    public static Object getDestinationAddressCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getDestinationAddress();
    }

    public static Object getDisplayMessageBodyCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getDisplayMessageBody();
    }

    public static Object getDisplayOriginatingAddressCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getDisplayOriginatingAddress();
    }

    public static Object getIndexOnIccCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getIndexOnIcc();
    }

    public static Object getMessageClassCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getMessageClass();
    }

    public static Object getServiceCenterAddressCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getServiceCenterAddress();
    }

    public static Object getStatusOnIccCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getStatusOnIcc();
    }

    /**
     * Callers must cast the result back to the type the wrapper method returns.
     */
    public static Object getTimestampMillisCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).getTimestampMillis();
    }

    public static Object isStatusReportMessageCompat(Object message) {
        return ((MtkSmsMessageWrapper) message).isStatusReportMessage();
    }
}
