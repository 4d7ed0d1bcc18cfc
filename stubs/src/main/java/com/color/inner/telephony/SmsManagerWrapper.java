/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.SmsManagerWrapper,
 * which only exists on the vendor's devices. It passes each call to the platform's SmsManager;
 * the vendor's extra arguments (slot, service number, completion flag, sub id) have no platform
 * counterpart and are not used.
 */
package com.color.inner.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;

public class SmsManagerWrapper {

    public static boolean copyMessageToIcc(SmsManager smsManager, byte[] smsc, byte[] pdu, int status) {
        return smsManager.copyMessageToIcc(smsc, pdu, status);
    }

    public static boolean deleteMessageFromIcc(SmsManager smsManager, int index) {
        return smsManager.deleteMessageFromIcc(index);
    }

    public static ArrayList<String> divideMessageOem(SmsManager smsManager, String text, int slot) {
        return smsManager.divideMessage(text);
    }

    public static ArrayList<SmsMessage> getAllMessagesFromIcc(SmsManager smsManager) {
        return smsManager.getAllMessagesFromIcc();
    }

    public static void sendMultipartTextMessageOem(SmsManager smsManager, String destAddr, String scAddr,
            ArrayList<String> parts, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents,
            int serviceNo, boolean isCompleted, int subId, int slotId) {
        smsManager.sendMultipartTextMessage(destAddr, scAddr, parts, sentIntents, deliveryIntents);
    }
}
