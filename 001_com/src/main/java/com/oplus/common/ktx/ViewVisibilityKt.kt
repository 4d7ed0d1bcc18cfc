package com.oplus.common.ktx

import android.view.View

/** Hides the view but keeps its room in the layout, or shows it again. */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
