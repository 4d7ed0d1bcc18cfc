/*
 * Both helpers hand actions to BackgroundExecutor; the delayed one goes through its handler after
 * delayTime.
 */
package com.oplus.games.core.utils

fun runOnMainThread(action: () -> Unit) {
    BackgroundExecutor.post(action)
}

fun runOnMainThreadDelayed(delayTime: Long = 0L, action: () -> Unit) {
    BackgroundExecutor.getHandler().postDelayed({
        action()
    }, delayTime)
}
