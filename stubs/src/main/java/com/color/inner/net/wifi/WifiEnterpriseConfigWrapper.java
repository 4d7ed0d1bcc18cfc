/*
 * Stand-in for the device vendor's framework class
 * com.color.inner.net.wifi.WifiEnterpriseConfigWrapper, which only exists on the vendor's
 * devices. The platform's WifiEnterpriseConfig has no SIM number; it is kept here per
 * configuration, as text the way the vendor gives it, null until set.
 */
package com.color.inner.net.wifi;

import android.net.wifi.WifiEnterpriseConfig;

import java.util.Map;
import java.util.WeakHashMap;

public class WifiEnterpriseConfigWrapper {
    private static final Map<WifiEnterpriseConfig, Integer> SIM_NUM = new WeakHashMap<>();

    public static synchronized String getSimNum(WifiEnterpriseConfig config) {
        Integer simNum = SIM_NUM.get(config);
        return simNum == null ? null : String.valueOf(simNum);
    }

    public static synchronized void setSimNum(WifiEnterpriseConfig config, int simNum) {
        SIM_NUM.put(config, simNum);
    }
}
