package com.heytap.nearx.uikit.widget.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawable

/**
 * The kit's round progress bar: the theme's delegate builds its circle drawable, which shows the
 * progress (or turns, when indeterminate) in colour `t` over a ring in colour `u`. Subclasses
 * (ColorLoadingView) set t and u by name and call `b()` to apply them.
 */
open class NearCircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private var t: Int = resources.getColor(R.color.nx_circle_progress_color, context.theme)
    private var u: Int = resources.getColor(R.color.nx_circle_progress_bg_color, context.theme)
    private val circleDrawable: CircleProgressDrawable =
        Delegates.createNearCircleProgressBarDelegate().createProgressDrawable(context, isIndeterminate)

    init {
        b()
        if (isIndeterminate) {
            indeterminateDrawable = circleDrawable
        } else {
            progressDrawable = circleDrawable
        }
    }

    /** Hands the colours to the drawable. */
    private fun b() {
        circleDrawable.setColors(t, u)
    }
}
