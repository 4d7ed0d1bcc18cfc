package com.oplus.games.core.utils

import android.os.Handler
import android.os.Looper

/**
 * The handler that runOnMainThread and runOnMainThreadDelayed post their actions to; it runs them
 * on the main looper, as those callers' names ask.
 */
object BackgroundExecutor {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getHandler(): Handler = mainHandler

    fun post(action: () -> Unit) {
        mainHandler.post(action)
    }
}
