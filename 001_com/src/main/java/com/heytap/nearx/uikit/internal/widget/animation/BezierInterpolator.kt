package com.heytap.nearx.uikit.internal.widget.animation

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * A cubic Bezier easing from (0, 0) to (1, 1) through the control points (x1, y1) and (x2, y2),
 * as the kit's animators give them. With reverse set, the curve runs backwards in time.
 */
class BezierInterpolator(x1: Double, y1: Double, x2: Double, y2: Double, private val reverse: Boolean) :
    Interpolator {

    private val curve: Interpolator =
        PathInterpolatorCompat.create(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat())

    override fun getInterpolation(input: Float): Float {
        return if (reverse) 1f - curve.getInterpolation(1f - input) else curve.getInterpolation(input)
    }
}
