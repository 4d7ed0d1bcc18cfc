/*
 * Refresh layout whose refresh view config uses an ExpFootLoadingView, passing null as the
 * config's second argument.
 */
package com.oplus.games.views

import android.content.Context
import android.util.AttributeSet
import com.oplus.common.view.SlideRefreshLayout

/**
 * no bottom refresh layout
 */
class NoBottomOPRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : OPRefreshLayout(context, attrs, defStyleAttr) {

    override fun createRefreshViewConfig(): SlideRefreshLayout.RefreshViewConfig {
        // Each call builds a new footer from this layout's context.
        val view = ExpFootLoadingView(context)
        return SlideRefreshLayout.RefreshViewConfig(view, null)
    }
}
