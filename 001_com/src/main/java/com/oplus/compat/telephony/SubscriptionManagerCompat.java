/*
 * The class is package-private, so only classes in this package can reach the active data
 * subscription lookup.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.SubscriptionManagerWrapper;

class SubscriptionManagerCompat {

    public static Object getActiveDataSubscriptionId() {
        return SubscriptionManagerWrapper.getActiveDataSubscriptionId();
    }
}
