/*
 * Construction starts a timer on the main handler; if sendData is not called before it fires,
 * defaultData is delivered instead. Only the first delivery reaches call, later ones are dropped
 * by the compare-and-set, and isUiThread is passed to executeByThread.
 */
package com.heytap.nearx.track.internal.common

import com.heytap.nearx.track.internal.extension.executeByThread
import com.heytap.nearx.track.internal.extension.getMainHandler
import java.util.concurrent.atomic.AtomicBoolean

abstract class TimeoutObserver<T>(
    val defaultData: T? = null,
    timeout: Long = 3000L, private val isUiThread: Boolean = false
) : Runnable {

    private val hasCallback = AtomicBoolean(false)

    init {
        getMainHandler().postDelayed(this, timeout)
    }

    fun sendData(data: T?) {
        if (hasCallback.compareAndSet(false, true)) {
            getMainHandler().removeCallbacks(this)
            executeByThread(isUiThread) {
                call(data)
            }
        }
    }

    override fun run() {
        sendData(defaultData)
    }

    abstract fun call(data: T?)


}
