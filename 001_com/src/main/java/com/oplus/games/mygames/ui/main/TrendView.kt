/*
 * A text view that exposes trendStatus as custom drawable states, so a state-list compound
 * drawable can switch between up, down and no trend. Setting the property rebuilds the drawable
 * state and then posts a pass that resets each compound drawable's bounds to its intrinsic size.
 */
package com.oplus.games.mygames.ui.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.oplus.games.mygames.R

class TrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val stateTrendUp = intArrayOf(R.attr.state_trend_up)
    private val stateTrendDown = intArrayOf(R.attr.state_trend_down)

    var trendStatus = TREND_NONE
        set(status) {
            field = status
            refreshDrawableState()
            // Posted, so the bounds reset runs on a later UI-thread pass instead of inside the
            // setter.
            post { updateCompoundDrawableBounds(this) }
        }

    private fun updateCompoundDrawableBounds(trend: TrendView?) {
        // Returns early when the view is null or all four compound drawables are null.
        val drawables = trend?.compoundDrawables?.takeIf { it.any { it != null } } ?: return
        drawables.forEach { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        trend.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because at most one custom state, up or down, is merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        when (trendStatus) {
            TREND_UP -> mergeDrawableStates(drawableState, stateTrendUp)
            TREND_DOWN -> mergeDrawableStates(drawableState, stateTrendDown)
            TREND_NONE -> {}
        }
        return drawableState
    }

    /**
     * Any trendStatus value other than TREND_UP or TREND_DOWN adds no extra state, just like
     * TREND_NONE.
     */
    companion object StatusConstants {
        val TREND_UP = 1
        val TREND_DOWN = 2
        val TREND_NONE = 4
    }
}
