/*
 * Stand-in for the device vendor's framework class com.color.inner.telephony.CarrierConfigManagerWrapper,
 * which only exists on the vendor's devices. It answers from the platform's own CarrierConfigManager.
 */
package com.color.inner.telephony;

import android.os.PersistableBundle;
import android.telephony.CarrierConfigManager;

public class CarrierConfigManagerWrapper {

    public static PersistableBundle getDefaultConfig() {
        return CarrierConfigManager.getDefaultConfig();
    }
}
