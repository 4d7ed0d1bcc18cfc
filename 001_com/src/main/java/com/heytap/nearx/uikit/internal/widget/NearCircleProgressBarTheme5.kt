/*
 * Gives the circular progress bar its drawable by building a CircleProgressDrawableTheme5 from the
 * given context and indeterminate flag.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawable
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawableTheme5
import com.heytap.nearx.uikit.internal.widget.progress.NearCircleProgressBarDelegate

/**
 * des:ProgressBar UI
 */
class NearCircleProgressBarTheme5 : NearCircleProgressBarDelegate {

    override fun createProgressDrawable(context: Context, indeterminate: Boolean): CircleProgressDrawable {
        // Each call returns a fresh drawable, and nothing is cached here.
        return CircleProgressDrawableTheme5(context, indeterminate)
    }

}
