package com.oplus.common.ktx

import android.view.View
import androidx.constraintlayout.widget.Group

/** Runs [listener] on each click of this view; a [Group], which never gets taps, on each click of its views. */
fun View.setClickListener(listener: (View) -> Unit) {
    if (this is Group) referencedIds.forEach { (parent as View).findViewById<View>(it).setOnClickListener(listener) }
    else setOnClickListener(listener)
}

/** Runs [listener] on a click, then takes no clicks for a short while ([debounceClick]). */
fun View.setThrottleClick(listener: (View) -> Unit) {
    setOnClickListener {
        it.debounceClick()
        listener(it)
    }
}
