package com.oplus.games.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

object DeviceUtils {

    /**
     * A device of the brand [DeviceUtil2.isYiJiaDevice] stands for.
     */
    @JvmStatic
    fun isOnePlus(): Boolean = DeviceUtil2.isYiJiaDevice

    /**
     * A device of the brand [DeviceUtil2.isOuPoDevice] stands for, whose system is the one the
     * compat adapters are made for.
     */
    @JvmStatic
    fun isColorOs(): Boolean = DeviceUtil2.isOuPoDevice

    /**
     * Systems before Android 10 have no system-wide dark theme, so the app keeps to light there.
     */
    @JvmStatic
    fun isLightThemeOnly(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * The brand's system push service is on the devices of both brands above.
     */
    @JvmStatic
    fun isPushSupported(): Boolean = isOnePlus() || isColorOs()

    /**
     * On devices of the first brand the stored basic-mode value is written again at start, so
     * that every process reads the same value (see GamePrefs.setBasicModeValue).
     */
    @JvmStatic
    fun needsModeSync(): Boolean = isOnePlus()


    /**
     * 是英文环境
     */
    @JvmStatic
    public fun isEnglishLocale(context: Context): Boolean {
        val config = context.resources.configuration
        val sysLocale: Locale
        // Only the first locale in the preference list is checked, and an empty list counts as not
        // English.
        if (config.locales.size() > 0) {
            sysLocale = config.locales.get(0)
            return sysLocale.language.startsWith("en")
        }
        return false
    }

    /**
     * 西班牙语环境
     */
    @JvmStatic
    public fun isSpanishLocale(context: Context): Boolean {
        val config = context.resources.configuration
        val sysLocale: Locale
        // Same rule as above: only the first locale is checked, and an empty list gives false.
        if (config.locales.size() > 0) {
            sysLocale = config.locales.get(0)
            return sysLocale.language.startsWith("es")
        }
        return false
    }

    /**
     * 中文环境
     */
    @JvmStatic
    public fun isChineseLocale(context: Context): Boolean {
        val config = context.resources.configuration
        val sysLocale: Locale
        // Same rule as above: only the first locale is checked, and an empty list gives false.
        if (config.locales.size() > 0) {
            sysLocale = config.locales.get(0)
            return sysLocale.language.startsWith("zh")
        }
        return false
    }

    /** A tablet: its smallest screen width is at least 600dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** A foldable: the device has a hinge angle sensor. */
    @JvmStatic
    fun isFoldDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
}
