/*
 * Rebuilds a service state from a Bundle by delegating to ServiceStateWrapper.
 */
package com.oplus.compat.telephony;

import android.os.Bundle;

import com.color.inner.telephony.ServiceStateWrapper;

public class ServiceStateCompat {
    public static Object newFromBundle(Bundle bundle) {
        return ServiceStateWrapper.newFromBundle(bundle);
    }
}
