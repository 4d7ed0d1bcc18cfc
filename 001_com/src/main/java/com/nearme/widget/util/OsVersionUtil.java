/*
 * Picks window flags and brand-compatibility answers from the API level and the brand checks in
 * DeviceUtil.
 */
package com.nearme.widget.util;

import android.os.Build;

import com.nearme.common.util.DeviceUtil;

public class OsVersionUtil {
    public static final int API_LOLLIPOP = 21;
    public static final int API_MARSHMALLOW = 23;

    public static int getWindowFlagsByApi() {
        if (Build.VERSION.SDK_INT >= API_MARSHMALLOW) {
            // API 23 and above get 8192; older versions get 0x10.
            return 8192;
        }
        return 0x00000010;
    }

    public static boolean supportsBrandCompat() {
        // True from API 21 when DeviceUtil.isBrandOsV3 or isBrandP holds, or when isBrandO does
        // not.
        return Build.VERSION.SDK_INT >= API_LOLLIPOP
                && (DeviceUtil.isBrandOsV3()
                || DeviceUtil.isBrandP()
                || !DeviceUtil.isBrandO());
    }

    public static boolean isNotOsV3(){
        return Build.VERSION.SDK_INT >= API_LOLLIPOP
                && !DeviceUtil.isBrandOsV3();
    }

    public static boolean isLollipopOrAbove() {
        return (Build.VERSION.SDK_INT >= API_LOLLIPOP);
    }
}
