package com.heytap.nearx.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * Switch of the NearX widgets; the track takes [setBarCheckedColor] when checked.
 */
open class NearSwitch : SwitchCompat {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Haptic feedback when toggled. */
    fun setTactileFeedbackEnabled(enabled: Boolean) {
        isHapticFeedbackEnabled = enabled
    }

    /** Click sound when toggled. */
    fun setShouldPlaySound(play: Boolean) {
        isSoundEffectsEnabled = play
    }

    fun setBarCheckedColor(color: Int) {
        val unchecked = trackTintList?.defaultColor ?: color
        trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(color, unchecked)
        )
    }

    /** The thumb circle's bounds, where a loading drawable takes its place. */
    val circleRect: RectF
        get() = RectF(thumbDrawable?.bounds ?: android.graphics.Rect())

    /** The thumb circle's size, 1 shown in full, 0 gone; the loading animators set it. */
    var circleScale: Float = 1.0f
        set(scale) {
            field = scale
            thumbDrawable?.alpha = (scale.coerceIn(0f, 1f) * 255).toInt()
            invalidate()
        }
}
