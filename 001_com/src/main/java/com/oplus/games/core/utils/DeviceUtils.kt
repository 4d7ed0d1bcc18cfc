package com.oplus.games.core.utils

import android.content.Context
import java.util.Locale

object DeviceUtils {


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
}
