/*
 * Forwards SIM-number reads and writes on a WifiEnterpriseConfig directly to
 * WifiEnterpriseConfigWrapper with no version check; the getter returns Object, which callers such
 * as WifiEnterpriseConfigNative cast to String.
 */
package com.oplus.compat.net.wifi;

import android.net.wifi.WifiEnterpriseConfig;

import com.color.inner.net.wifi.WifiEnterpriseConfigWrapper;

/**
 * @hide
 */
public class WifiEnterpriseConfigNativeOplusCompat {

    /**
     * @see WifiEnterpriseConfigWrapper#getSimNum(WifiEnterpriseConfig)
     */
    public static Object getSimNumCompat(WifiEnterpriseConfig wifiEnterpriseConfig) {
        return WifiEnterpriseConfigWrapper.getSimNum(wifiEnterpriseConfig);
    }

    /**
     * @see WifiEnterpriseConfigWrapper#setSimNum(WifiEnterpriseConfig, int)
     */
    public static void setSimNumCompat(WifiEnterpriseConfig wifiEnterpriseConfig, int simNum) {
        WifiEnterpriseConfigWrapper.setSimNum(wifiEnterpriseConfig, simNum);
    }
}
