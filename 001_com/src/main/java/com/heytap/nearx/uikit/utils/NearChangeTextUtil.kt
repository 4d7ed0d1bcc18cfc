package com.heytap.nearx.uikit.utils

/**
 * Caps how far the system font scale enlarges a text: level n allows at most the n-th step of
 * the scale steps (level 1 keeps texts at 0.9, level 5 lets them reach 1.6).
 */
object NearChangeTextUtil {
    private val SCALE_STEPS = floatArrayOf(0.9f, 1.0f, 1.15f, 1.35f, 1.6f)

    /**
     * @param textSize text size in px, already scaled by fontScale
     * @param fontScale the configuration's font scale
     * @param level the step that caps the scale (1 to 5)
     * @return the size in px, with the scale capped for the level
     */
    @JvmStatic
    fun getSuitableFontSize(textSize: Float, fontScale: Float, level: Int): Float {
        if (level < 1 || fontScale <= 0f) {
            return textSize
        }
        val maxScale = SCALE_STEPS[minOf(level, SCALE_STEPS.size) - 1]
        if (fontScale <= maxScale) {
            return textSize
        }
        return textSize / fontScale * maxScale
    }
}
