/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.ServiceStateWrapper,
 * which only exists on the vendor's devices. It passes the call to the platform's own ServiceState.
 */
package com.color.inner.telephony;

import android.os.Bundle;
import android.telephony.ServiceState;

public class ServiceStateWrapper {

    public static ServiceState newFromBundle(Bundle bundle) {
        return ServiceState.newFromBundle(bundle);
    }
}
