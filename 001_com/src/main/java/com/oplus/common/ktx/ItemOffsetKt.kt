package com.oplus.common.ktx

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Sets the space around a list item from [rect] (left, top, right and bottom in pixels) as the
 * item's margins; null takes the space away.
 */
fun setItemOffset(view: View, rect: Rect?) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(
            view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    params.setMargins(rect?.left ?: 0, rect?.top ?: 0, rect?.right ?: 0, rect?.bottom ?: 0)
    view.layoutParams = params
}
