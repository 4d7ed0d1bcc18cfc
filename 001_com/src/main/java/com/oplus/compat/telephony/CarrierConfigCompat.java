/*
 * Returns the carrier's default configuration by delegating directly to
 * CarrierConfigManagerWrapper.
 */
package com.oplus.compat.telephony;

import com.color.inner.telephony.CarrierConfigManagerWrapper;

public class CarrierConfigCompat {

    public static Object getDefaultConfig() {
        return CarrierConfigManagerWrapper.getDefaultConfig();
    }
}
