/*
 * A footer row that inflates its own layout into itself and offers two setters: one shows or
 * removes the progress bar, the other replaces the hint text.
 */
package com.oplus.games.views

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.explore.binding.FootLoadingViewBinding

class ExpFootLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, the inflated layout is added as a child of this view.
     */
    private val binding: FootLoadingViewBinding = FootLoadingViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setProgressVisibility(show: Boolean) {
        binding.loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setHint(hint: Spannable) {
        binding.loadingTvHint.text = hint
    }
}
