package com.heytap.nearx.uikit.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View

/**
 * Night mode of the configuration and the system's force-dark switch per view.
 */
object NearDarkModeUtil {

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun setForceDarkAllowed(view: View, allow: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.isForceDarkAllowed = allow
        }
    }
}
