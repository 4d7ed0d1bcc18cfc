/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.net.wifi.WifiInfoWrapper,
 * which only exists on the vendor's devices. It answers from the platform's own WifiInfo.
 */
package com.ixlalor.inner.net.wifi;

import android.net.wifi.WifiInfo;

public class WifiInfoWrapper {

    public static String removeDoubleQuotes(String ssid) {
        return WifiInfo.removeDoubleQuotes(ssid);
    }
}
