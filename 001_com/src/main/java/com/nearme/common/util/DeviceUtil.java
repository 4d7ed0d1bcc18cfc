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
}
