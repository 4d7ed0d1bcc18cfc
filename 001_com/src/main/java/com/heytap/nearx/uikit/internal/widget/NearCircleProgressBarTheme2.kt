/*
 * Gives the circular progress bar its drawable by building a CircleProgressDrawableTheme2, passing
 * the context and indeterminate flag straight through.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawable
import com.heytap.nearx.uikit.internal.widget.progress.CircleProgressDrawableTheme2
import com.heytap.nearx.uikit.internal.widget.progress.NearCircleProgressBarDelegate

/**
 * des:ProgressBar UI
 */

class NearCircleProgressBarTheme2 : NearCircleProgressBarDelegate {
    override fun createProgressDrawable(context: Context, indeterminate: Boolean): CircleProgressDrawable {
         // A new drawable is made on each call, so no instance is shared between bars.
         return CircleProgressDrawableTheme2(context, indeterminate)
    }
}
