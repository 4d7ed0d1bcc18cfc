package com.nearme.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.oplus.os.OplusBuild;

import java.io.File;

/**
 * Facts about the device: platform and vendor OS versions, cache folder.
 */
public class DeviceUtil {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** The device's model name. */
    public static String getPhoneName() {
        return Build.MODEL;
    }

    public static int getOSIntVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The vendor OS version code (0 where no vendor OS runs). */
    public static int getBrandOSVersion() {
        return OplusBuild.getOplusOSVERSION();
    }

    /**
     * Whether the device is one of the vendor's brands. The brand names are hidden in the app, so
     * none is named here and no device is taken for them.
     */
    public static boolean isBrandO() {
        return false;
    }

    public static boolean isBrandP() {
        return false;
    }

    /** Whether the vendor OS runs at version 3 or later: every vendor OS version code counts. */
    public static boolean isBrandOsV3() {
        return getBrandOSVersion() > 0;
    }

    public static int getOsVersionCode() {
        return getBrandOSVersion();
    }

    /** The external cache folder when preferred and mounted, else the internal one. */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /** The device id, where the app may read it; else "". */
    public static String getIMEI(Context context) {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getImei() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The vendor's open id; no open-id service runs here, so it is "". */
    public static String getOpenId() {
        return "";
    }

    /** The vendor OS version as text. */
    public static String getMobileRomVersionEx() {
        return String.valueOf(getBrandOSVersion());
    }

    public static int getMobileRomCodeEx() {
        return getBrandOSVersion();
    }

    /** Like {@link #isBrandO()}: the brand names are hidden, so no device is taken for brand R. */
    public static boolean isBrandR() {
        return false;
    }
}
