/*
 * Stand-in for the device vendor's framework class com.color.inner.telecom.TelecomManagerWrapper,
 * which only exists on the vendor's devices. Missed call notifications are cancelled and outgoing
 * calls added through the platform's TelecomManager; the vendor's telecom requests have no
 * platform service to answer them (null).
 */
package com.color.inner.telecom;

import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;

public class TelecomManagerWrapper {

    public static String oplusInteractWithTelecomService(TelecomManager manager, int subId, String requestMsg) {
        return null;
    }

    public static void oplusCancelMissedCallsNotification(TelecomManager manager, Bundle info) {
        manager.cancelMissedCallsNotification();
    }

    public static void addNewOutgoingCall(TelecomManager manager, Intent intent) {
        manager.placeCall(intent.getData(), intent.getExtras());
    }
}
