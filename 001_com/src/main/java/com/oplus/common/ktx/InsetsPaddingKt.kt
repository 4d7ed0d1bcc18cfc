package com.oplus.common.ktx

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** Pads the view by the system bars' insets, as the window lays it out behind them. */
fun View.applyInsets(o: LifecycleOwner) {
    observeWindowInsets(o) { insets ->
        insets?.let {
            setPadding(it.systemWindowInsetLeft, it.systemWindowInsetTop, it.systemWindowInsetRight, it.systemWindowInsetBottom)
        }
    }
}
