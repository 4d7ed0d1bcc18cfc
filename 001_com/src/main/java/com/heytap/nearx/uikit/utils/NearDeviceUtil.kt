package com.heytap.nearx.uikit.utils

import android.os.Build

/**
 * Device facts the theme selection and the widgets read: the SDK level, the vendor OS version
 * code, and the NearX theme type that matches the device.
 */
object NearDeviceUtil {
    private const val THEME_TYPE_THEME4 = 4

    /**
     * The vendor OS version code, or 0 on a system that does not report one.
     */
    @JvmStatic
    fun getOsVersionCode(): Int {
        return try {
            val cls = Class.forName("com.oplus.os.OplusBuild")
            (cls.getMethod("getOplusOSVERSION").invoke(null) as? Int) ?: 0
        } catch (e: Throwable) {
            0
        }
    }

    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    /**
     * The theme type of the device: the vendor OS (version code above 0) takes theme4;
     * null where the system is not the vendor's.
     */
    @JvmStatic
    fun getDeviceThemeType(): Int? {
        return if (getOsVersionCode() > 0) THEME_TYPE_THEME4 else null
    }
}
