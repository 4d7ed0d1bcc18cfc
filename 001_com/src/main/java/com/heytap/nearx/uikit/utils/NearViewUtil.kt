package com.heytap.nearx.uikit.utils

import android.view.View
import androidx.core.view.ViewCompat

object NearViewUtil {

    @JvmStatic
    fun isLayoutRtl(view: View): Boolean {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
    }
}
