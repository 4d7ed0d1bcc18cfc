/*
 * Exposes NearDeviceUtil's OS version code plus a fixed constant of 12.
 */
package com.nearme.widget.util;

import com.heytap.nearx.uikit.utils.NearDeviceUtil;

public class NearDeviceHelper {

    public static final int NEAR_DEVICE_SIZE = 12;

    public static int getNearDeviceType() {
        return NearDeviceUtil.getOsVersionCode();
    }
}
