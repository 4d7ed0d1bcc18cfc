package com.oplus.games.ext

import android.view.View
import java.util.WeakHashMap

private val lastClickTimes = WeakHashMap<View, Long>()

/** Whether this view was clicked less than [interval] ms ago; a click that is not counts as the last one. */
fun View.isFastClick(interval: Long): Boolean {
    val now = System.currentTimeMillis()
    val last = lastClickTimes[this]
    if (last != null && now - last in 0 until interval) {
        return true
    }
    lastClickTimes[this] = now
    return false
}
