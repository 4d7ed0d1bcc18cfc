package com.oplus.common.view

import android.view.View

/**
 * The slide refresh frame's parts: the views that its top and bottom pulls show
 * (`com.oplus.games.views.OPRefreshLayout` asks its subclass for them).
 */
object SlideRefreshLayout {

    /** The top pull's view and the bottom pull's; a pull whose view is null has no refresh. */
    class RefreshViewConfig(val headerView: View?, val footerView: View?)
}
