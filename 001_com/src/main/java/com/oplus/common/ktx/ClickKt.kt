package com.oplus.common.ktx

import android.view.View

/**
 * How long a view takes no further clicks after [debounceClick].
 */
private const val DEBOUNCE_CLICK_MILLIS = 500L

/**
 * Called from a click handler: the view takes no clicks for a short while, so quick repeated
 * taps do not run the handler again.
 */
fun View.debounceClick() {
    isClickable = false
    postDelayed({ isClickable = true }, DEBOUNCE_CLICK_MILLIS)
}
