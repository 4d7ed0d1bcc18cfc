/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.SubscriptionManagerWrapper,
 * which only exists on the vendor's devices. It answers from the platform's own SubscriptionManager.
 */
package com.color.inner.telephony;

import android.telephony.SubscriptionManager;

public class SubscriptionManagerWrapper {

    public static int getActiveDataSubscriptionId() {
        return SubscriptionManager.getActiveDataSubscriptionId();
    }
}
