package com.oplus.compat.utils.util;

import android.os.Build;

import com.oplus.os.OplusBuild;

/**
 * Platform and vendor OS version checks of the compat layer (vendor OS 11.3 is version code 22,
 * 12.0 is 23).
 */
public class VersionUtils {
    public static boolean isL() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isOsVersion11_3() {
        return OplusBuild.getOplusOSVERSION() >= 22;
    }

    public static boolean isOsVersion12_0() {
        return OplusBuild.getOplusOSVERSION() >= 23;
    }
}
