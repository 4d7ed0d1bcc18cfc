package com.oplus.common.ktx

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Hands each window insets the view gets to [onInsets] until [owner] is destroyed.
 */
fun View.observeWindowInsets(owner: LifecycleOwner, onInsets: (WindowInsetsCompat?) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        onInsets(insets)
        insets
    }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    })
    ViewCompat.requestApplyInsets(this)
}
