/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.net.wifi.p2p.WifiP2pGroupWrapper
 * (Wi-Fi Direct group facts the vendor opens to its apps), which only exists on the vendor's
 * devices. Each call reads the platform's WifiP2pGroup.
 */
package com.ixlalor.inner.net.wifi.p2p;

import android.net.wifi.p2p.WifiP2pGroup;

public class WifiP2pGroupWrapper {

    public static int getFrequency(WifiP2pGroup group) {
        return group.getFrequency();
    }

    public static int getNetworkId(WifiP2pGroup group) {
        return group.getNetworkId();
    }
}
