package com.heytap.nearx.uikit.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Screen sizes and dp conversions of the NearX widgets.
 */
object NearDisplayUtil {

    /**
     * dp to px with the system density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * dp to px with the context's density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The real size of the default display in px: width at [0], height at [1].
     */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm != null) {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getRealMetrics(metrics)
        } else {
            metrics.setTo(context.resources.displayMetrics)
        }
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = getScreenSize(context)[0]
}
