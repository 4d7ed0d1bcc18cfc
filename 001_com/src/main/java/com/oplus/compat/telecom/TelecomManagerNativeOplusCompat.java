/*
 * Exposes telecom operations as static passthroughs to TelecomManagerWrapper in two forms. The
 * Compat methods call the wrapper directly. The ForQ methods reach differently named wrapper
 * methods through reflective handles held in a nested holder class. Adding a new outgoing call has
 * only the direct form.
 */
package com.oplus.compat.telecom;

import android.content.Intent;
import android.os.Bundle;
import android.telecom.TelecomManager;

import com.color.inner.telecom.TelecomManagerWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

public class TelecomManagerNativeOplusCompat {
    public static Object oplusInteractWithTelecomServiceForQ(TelecomManager manager, int subId, String requestMsg) {
        // The null first argument is the receiver, because the target is invoked as a static
        // method; the field declares its result as String.
        return ReflectWrapperInfo.colorInteractWithTelecomService.invoke(null, manager, subId, requestMsg);
    }

    public static Object oplusInteractWithTelecomServiceCompat(TelecomManager manager, int subId, String requestMsg) {
        return TelecomManagerWrapper.oplusInteractWithTelecomService(manager, subId, requestMsg);
    }

    public static void oplusCancelMissedCallsNotificationForQ(TelecomManager manager, Bundle info) {
        ReflectWrapperInfo.oppoCancelMissedCallsNotification.invoke(null, manager, info);
    }

    public static void oplusCancelMissedCallsNotificationCompat(TelecomManager manager, Bundle info) {
        TelecomManagerWrapper.oplusCancelMissedCallsNotification(manager, info);
    }

    // Fields are bound by name to the matching methods of TelecomManagerWrapper
    private static class ReflectWrapperInfo {
        public static ReflectMethod<String> colorInteractWithTelecomService;
        public static ReflectMethod<Void> oppoCancelMissedCallsNotification;

        static {
            // This runs on the first ForQ call that reads a holder field, so the direct Compat
            // methods never trigger this reflective lookup.
            RefClass.load(ReflectWrapperInfo.class, TelecomManagerWrapper.class);
        }
    }

    public static void addNewOutgoingCallCompat(TelecomManager manager, Intent extras) {
        TelecomManagerWrapper.addNewOutgoingCall(manager, extras);
    }
}
