package com.oplus.games.core.helper

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Tells when a fragment's page is shown and hidden, and how long it was shown (ms).
 */
class VisibilityWatcher {

    var onVisibilityChanged: ((Boolean, Long) -> Unit)? = null
    private var shownAt = 0L

    fun attach(fragment: Fragment, shownNow: Boolean) {
        if (shownNow) shownAt = SystemClock.elapsedRealtime()
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    shownAt = SystemClock.elapsedRealtime()
                    onVisibilityChanged?.invoke(true, 0L)
                }
                Lifecycle.Event.ON_PAUSE -> onVisibilityChanged?.invoke(false, SystemClock.elapsedRealtime() - shownAt)
                else -> {}
            }
        })
    }
}
