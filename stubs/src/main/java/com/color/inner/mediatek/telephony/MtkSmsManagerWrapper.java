/*
 * Stand-in for the MediaTek-device framework class
 * com.color.inner.mediatek.telephony.MtkSmsManagerWrapper, which only exists on the vendor's
 * MediaTek devices. Each call goes to the platform's SmsManager; the MediaTek extras (a data
 * coding scheme, an encoding type, extra parameters, copying a text to the SIM card, the SIM's
 * memory status) have no platform counterpart: the platform's plain form is used, nothing is
 * copied (-1) and no status is known (null).
 */
package com.color.inner.mediatek.telephony;

import android.app.PendingIntent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;

public class MtkSmsManagerWrapper {
    private final SmsManager smsManager;

    private MtkSmsManagerWrapper(SmsManager smsManager) {
        this.smsManager = smsManager;
    }

    public static MtkSmsManagerWrapper getDefault() {
        return new MtkSmsManagerWrapper(SmsManager.getDefault());
    }

    public static MtkSmsManagerWrapper getSmsManagerForSubscriptionId(int subId) {
        return new MtkSmsManagerWrapper(SmsManager.getSmsManagerForSubscriptionId(subId));
    }

    public int copyTextMessageToIccCard(String smscAddress, String address, List<String> text, int status, long timestamp) {
        return -1;
    }

    public ArrayList<String> divideMessage(String text, int dcs) {
        return smsManager.divideMessage(text);
    }

    public ArrayList<SmsMessage> getAllMessagesFromIcc() {
        return smsManager.getAllMessagesFromIcc();
    }

    public Object getSmsSimMemoryStatus() {
        return null;
    }

    public void sendDataMessage(String destinationAddress, String scAddress, short destinationPort, short originPort,
            byte[] data, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        smsManager.sendDataMessage(destinationAddress, scAddress, destinationPort, data, sentIntent, deliveryIntent);
    }

    public void sendMultipartTextMessageWithEncodingType(String destinationAddress, String scAddress,
            ArrayList<String> parts, int encodingType, ArrayList<PendingIntent> sentIntents,
            ArrayList<PendingIntent> deliveryIntents) {
        smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }

    public void sendMultipartTextMessageWithExtraParams(String destinationAddress, String scAddress,
            ArrayList<String> parts, Bundle extraParams, ArrayList<PendingIntent> sentIntents,
            ArrayList<PendingIntent> deliveryIntents) {
        smsManager.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
    }
}
