package com.heytap.nearx.uikit.utils

import android.content.Context
import android.util.TypedValue

/**
 * Reads theme attributes of a context.
 */
object NearContextUtil {

    /**
     * The colour that the theme attribute resolves to, or defaultColor where the theme has none.
     */
    @JvmStatic
    @JvmOverloads
    fun getAttrColor(context: Context, attr: Int, defaultColor: Int = 0): Int {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return array.getColor(0, defaultColor)
        } finally {
            array.recycle()
        }
    }
}
