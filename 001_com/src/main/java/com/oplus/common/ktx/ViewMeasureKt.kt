package com.oplus.common.ktx

import android.view.View

/** Measures this view at its wanted size (no bounds) and gives its measured width and height. */
fun View.measureView(): IntArray {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    return intArrayOf(measuredWidth, measuredHeight)
}
