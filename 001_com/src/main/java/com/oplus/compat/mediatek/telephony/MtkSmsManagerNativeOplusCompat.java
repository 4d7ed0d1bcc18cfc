/*
 * Static bridges that let callers reach MediaTek SMS operations without naming the wrapper type:
 * each instance method takes an untyped handle, casts it to MtkSmsManagerWrapper and forwards its
 * arguments unchanged. Callers should first obtain a handle from getDefaultCompat or
 * getSmsManagerForSubscriptionIdCompat and pass it back in, since any other object makes the cast
 * throw ClassCastException.
 */
package com.oplus.compat.mediatek.telephony;

import android.app.PendingIntent;
import android.os.Bundle;

import com.color.inner.mediatek.telephony.MtkIccSmsStorageStatusWrapper;
import com.color.inner.mediatek.telephony.MtkSmsManagerWrapper;

import java.util.ArrayList;
import java.util.List;

public class MtkSmsManagerNativeOplusCompat {
   /**
    * Returns the wrapper's result as a plain Object, so the caller must cast it to use it.
    */
   public static Object copyTextMessageToIccCardCompat(Object anyObject, String smscAddress, String address, List<String> text, int status, long timestamp) {
      return ((MtkSmsManagerWrapper)anyObject).copyTextMessageToIccCard(smscAddress, address, text, status, timestamp);
   }

   public static Object divideMessageCompat(Object anyObject, String text, int dcs) {
      return ((MtkSmsManagerWrapper)anyObject).divideMessage(text, dcs);
   }

   public static Object getAllMessagesFromIccCompat(Object anyObject) {
      return ((MtkSmsManagerWrapper)anyObject).getAllMessagesFromIcc();
   }

   /**
    * Produces the handle the instance helpers expect as their first argument.
    */
   public static Object getDefaultCompat() {
      return MtkSmsManagerWrapper.getDefault();
   }

   /**
    * Same as getDefaultCompat, but the handle is bound to the given subscription id.
    */
   public static Object getSmsManagerForSubscriptionIdCompat(int subId) {
      return MtkSmsManagerWrapper.getSmsManagerForSubscriptionId(subId);
   }

   /**
    * The raw status is wrapped in MtkIccSmsStorageStatusWrapper before return, so callers receive
    * that wrapper rather than the value the manager returned.
    */
   public static Object getSmsSimMemoryStatusCompat(Object anyObject) {
      return new MtkIccSmsStorageStatusWrapper(((MtkSmsManagerWrapper)anyObject).getSmsSimMemoryStatus());
   }

   /**
    * Void, so send outcomes reach the caller only through the supplied PendingIntents.
    */
   public static void sendDataMessageCompat(Object anyObject, String destinationAddress, String scAddress, short destinationPort, short originPort, byte[] data, PendingIntent sentIntent, PendingIntent deliveryIntent) {
      ((MtkSmsManagerWrapper)anyObject).sendDataMessage(destinationAddress, scAddress, destinationPort, originPort, data, sentIntent, deliveryIntent);
   }

   public static void sendMultipartTextMessageWithEncodingTypeCompat(Object anyObject, String destinationAddress, String scAddress, ArrayList<String> parts, int encodingType, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
      ((MtkSmsManagerWrapper)anyObject).sendMultipartTextMessageWithEncodingType(destinationAddress, scAddress, parts, encodingType, sentIntents, deliveryIntents);
   }

   public static void sendMultipartTextMessageWithExtraParams(Object anyObject, String destinationAddress, String scAddress, ArrayList<String> parts, Bundle extraParams, ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
      ((MtkSmsManagerWrapper)anyObject).sendMultipartTextMessageWithExtraParams(destinationAddress, scAddress, parts, extraParams, sentIntents, deliveryIntents);
   }
}
