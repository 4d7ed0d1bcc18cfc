/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.net.wifi.ScanResultWapper,
 * which only exists on the vendor's devices. It answers from the platform's own ScanResult.
 */
package com.ixlalor.inner.net.wifi;

import android.net.wifi.ScanResult;

public class ScanResultWapper {

    public static boolean is24GHz(int freq) {
        return ScanResult.is24GHz(freq);
    }

    public static boolean is5GHz(int freq) {
        return ScanResult.is5GHz(freq);
    }
}
