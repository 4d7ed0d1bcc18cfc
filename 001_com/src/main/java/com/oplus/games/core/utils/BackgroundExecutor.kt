package com.oplus.games.core.utils

import android.os.Handler

/**
 * The handler that runOnMainThread and runOnMainThreadDelayed post their actions to; it runs them
 * on the main looper, as those callers' names ask, through the app's one main-thread handler.
 */
object BackgroundExecutor {

    fun getHandler(): Handler = ThreadUtils2.getMainHandler()

    fun post(action: () -> Unit) {
        ThreadUtils2.postToMain(action)
    }
}
