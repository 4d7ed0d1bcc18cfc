package com.oplus.compat.mediatek.telephony;

import com.color.inner.mediatek.telephony.MtkSmsMessageWrapper;

/**
 * Static adapter over MtkSmsMessageWrapper. Every method returns Object so callers need not link
 * against the wrapper type; results come back boxed where the wrapper returns primitives.
 */
public class MtkSmsMessageNativeOplusCompat {
    /**
     * The boolean is forwarded unchanged to calculateLength.
     */
    public static Object calculateLengthCompat(CharSequence charSequence, boolean z) {
        return MtkSmsMessageWrapper.calculateLength(charSequence, z);
    }

    /**
     * The argument must be an MtkSmsMessageWrapper instance; any other object throws
     * ClassCastException, and null throws NullPointerException. The same holds for every instance
     * accessor below.
     */
    public static Object getDestinationAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDestinationAddress();
    }

    public static Object getDisplayMessageBodyCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDisplayMessageBody();
    }

    public static Object getDisplayOriginatingAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getDisplayOriginatingAddress();
    }

    public static Object getIndexOnIccCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getIndexOnIcc();
    }

    public static Object getMessageClassCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getMessageClass();
    }

    public static Object getServiceCenterAddressCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getServiceCenterAddress();
    }

    public static Object getStatusOnIccCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getStatusOnIcc();
    }

    public static Object getTimestampMillisCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).getTimestampMillis();
    }

    public static Object isStatusReportMessageCompat(Object obj) {
        return ((MtkSmsMessageWrapper) obj).isStatusReportMessage();
    }
}
