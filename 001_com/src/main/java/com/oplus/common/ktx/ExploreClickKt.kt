package com.oplus.common.ktx

import android.view.View

/** Runs [listener] on each click of this view. */
fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

/** Runs [listener] on a click, then takes no clicks for a short while ([debounceClick]). */
fun View.setThrottleClick(listener: (View) -> Unit) {
    setOnClickListener {
        it.debounceClick()
        listener(it)
    }
}
