package com.oplus.common.ktx

import android.graphics.Rect
import android.view.View

/** Sets this view's padding from [rect]: left, top, right and bottom in pixels. */
fun View.setPaddingRect(rect: Rect) {
    setPadding(rect.left, rect.top, rect.right, rect.bottom)
}
