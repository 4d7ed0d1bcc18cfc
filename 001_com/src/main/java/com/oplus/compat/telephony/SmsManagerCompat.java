/*
 * Forwards ICC message storage, message division and multipart sending to SmsManagerWrapper,
 * passing the caller's SmsManager as the first argument of each call. The methods that return a
 * result give it as an untyped Object, so callers must cast it.
 */
package com.oplus.compat.telephony;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.color.inner.telephony.SmsManagerWrapper;

import java.util.ArrayList;

public class SmsManagerCompat {

    public static Object copyMessageToIcc(SmsManager smsManager, byte[] smsc, byte[] pdu, int status) {
        return SmsManagerWrapper.copyMessageToIcc(smsManager, smsc, pdu, status);
    }

    public static Object deleteMessageFromIcc(SmsManager smsManager, int index) {
        return SmsManagerWrapper.deleteMessageFromIcc(smsManager, index);
    }

    /**
     * The slot index is forwarded unchanged together with the text.
     */
    public static Object divideMessageOem(SmsManager smsManager, String text, int slot) {
        return SmsManagerWrapper.divideMessageOem(smsManager, text, slot);
    }

    public static Object getAllMessagesFromIcc(SmsManager smsManager) {
        return SmsManagerWrapper.getAllMessagesFromIcc(smsManager);
    }

    /**
     * Returns nothing, and all ten arguments, including the three lists, reach the wrapper in the
     * same order.
     */
    public static void sendMultipartTextMessageOem(SmsManager smsManager, String destAddr, String scAddr, ArrayList<String> parts, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int serviceNo, boolean isCompleted, int subId, int slotId) {
        SmsManagerWrapper.sendMultipartTextMessageOem(smsManager, destAddr, scAddr, parts, sentIntents, deliveryIntents, serviceNo, isCompleted, subId, slotId);
    }
}
