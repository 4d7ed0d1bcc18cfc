/*
 * Stand-in for the MediaTek-device framework class
 * com.color.inner.mediatek.telephony.MtkSmsMessageWrapper, which only exists on the vendor's
 * MediaTek devices. It holds a platform SmsMessage and answers from it.
 */
package com.color.inner.mediatek.telephony;

import android.telephony.SmsMessage;

public class MtkSmsMessageWrapper {
    private final SmsMessage message;

    public MtkSmsMessageWrapper(SmsMessage message) {
        this.message = message;
    }

    public static int[] calculateLength(CharSequence text, boolean use7bitOnly) {
        return SmsMessage.calculateLength(text, use7bitOnly);
    }

    public String getDestinationAddress() {
        return message.getRecipientAddress();
    }

    public String getDisplayMessageBody() {
        return message.getDisplayMessageBody();
    }

    public String getDisplayOriginatingAddress() {
        return message.getDisplayOriginatingAddress();
    }

    public int getIndexOnIcc() {
        return message.getIndexOnIcc();
    }

    public SmsMessage.MessageClass getMessageClass() {
        return message.getMessageClass();
    }

    public String getServiceCenterAddress() {
        return message.getServiceCenterAddress();
    }

    public int getStatusOnIcc() {
        return message.getStatusOnIcc();
    }

    public long getTimestampMillis() {
        return message.getTimestampMillis();
    }

    public boolean isStatusReportMessage() {
        return message.isStatusReportMessage();
    }
}
