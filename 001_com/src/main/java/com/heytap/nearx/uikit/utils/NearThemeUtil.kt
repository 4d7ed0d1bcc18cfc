package com.heytap.nearx.uikit.utils

import android.content.Context
import android.util.TypedValue

/**
 * Reads colours from the current theme.
 */
object NearThemeUtil {

    /**
     * The colour the theme gives [attr], or [defValue] when the theme does not set it.
     */
    @JvmStatic
    @JvmOverloads
    fun getAttrColor(context: Context, attr: Int, defValue: Int = 0): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val color = a.getColor(0, defValue)
        a.recycle()
        return color
    }
}
