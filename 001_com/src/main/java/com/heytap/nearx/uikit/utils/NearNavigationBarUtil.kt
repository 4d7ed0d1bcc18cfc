package com.heytap.nearx.uikit.utils

import android.content.Context
import android.provider.Settings

/**
 * Navigation bar facts of the device.
 */
object NearNavigationBarUtil {

    /**
     * Whether the navigation bar takes room on screen: the system shows one and the user has not
     * switched to gesture navigation.
     */
    @JvmStatic
    fun isNavigationBarShowing(context: Context): Boolean {
        val res = context.resources
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        val shown = id > 0 && res.getBoolean(id)
        if (!shown) {
            return false
        }
        // navigation_mode 2 is gesture navigation, which leaves no bar of buttons.
        return Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) != 2
    }

    /**
     * Height of the navigation bar in px, 0 where the system names none.
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
