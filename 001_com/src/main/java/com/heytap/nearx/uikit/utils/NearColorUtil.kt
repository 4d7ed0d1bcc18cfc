package com.heytap.nearx.uikit.utils

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Utility methods for working with colors.
 */
object NearColorUtil {
    /**
     * Return the color as an 8-digit hex string. For example, ff00ff00 is full green.
     *
     * @param color The color to be converted to a hex string.
     * @return An 8-digit hex string representing the color, in the format ARGB.
     */
    @JvmStatic
    fun toHexString(@ColorInt color: Int): String {
        // %08X prints the Int as unsigned hex, so -16711936 becomes #FF00FF00.
        return String.format("#%08X", color)
    }

    /**
     * Blend `fromColor` and `toColor` by `fraction`, where
     * `fraction=0` yields `fromColor`
     * and `fraction=1` yields `toColor`,
     * and the interpolation occurs on every ARGB channel, alpha included.
     *
     * @param fromColor The source color to blend from.
     * @param toColor   The destination color to blend to.
     * @param fraction  The weight of `toColor`, clamped to [0,1].
     * @return The blended color, as an ARGB color integer.
     */
    @JvmStatic
    fun blendColors(@ColorInt fromColor: Int, @ColorInt toColor: Int, fraction: Float): Int {
        // Clamping keeps each channel between its two endpoints, so Color.argb always gets values
        // in 0..255.
        val normalRatio = Math.max(Math.min(fraction, 1.0f), 0.0f)
        val fromA = Color.alpha(fromColor)
        val fromR = Color.red(fromColor)
        val fromG = Color.green(fromColor)
        val fromB = Color.blue(fromColor)
        val toA = Color.alpha(toColor)
        val toR = Color.red(toColor)
        val toG = Color.green(toColor)
        val toB = Color.blue(toColor)
        // Truncation rounds toward fromA, so blending 0 to 255 at 0.5 gives 127, not 128.
        val a = ((toA - fromA) * normalRatio).toInt() + fromA
        val r = ((toR - fromR) * normalRatio).toInt() + fromR
        val g = ((toG - fromG) * normalRatio).toInt() + fromG
        val b = ((toB - fromB) * normalRatio).toInt() + fromB
        return Color.argb(a, r, g, b)
    }

    /**
     * Get color with a new alpha, which cooperates with or overrides the original alpha attribute of color.
     *
     * @param color    color
     * @param alpha    new alpha, expected in [0,1]
     * @param override if true, the new alpha overrides the original alpha attribute directly, else
     * it is blended with the original alpha by alpha * originalAlpha.
     * @return color with a new alpha attribute.
     */
    @JvmStatic
    @JvmOverloads
    fun withAlpha(
        @ColorInt color: Int, alpha: Float, override: Boolean = true
    ): Int {
        // With override the stored alpha is ignored and 255 is scaled; otherwise the top byte of
        // color is used, so 0x80FF0000 with alpha 0.5 gives 64.
        val oldAlpha = if (override) 255 else color shr 24 and 0xff
        val newAlpha = oldAlpha * alpha
        // Truncates toward zero, so 255 * 0.999 gives 254; an alpha above 1 can exceed 255 and
        // spill past the alpha byte.
        val alphaInt = newAlpha.toInt()
        return alphaInt shl 24 or (color and 0xffffff)
    }
}
