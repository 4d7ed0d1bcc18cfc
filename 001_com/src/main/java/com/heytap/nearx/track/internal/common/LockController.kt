/*
 * Gates worker threads on a one-shot flag: checkAndBlock waits on a shared monitor until
 * releaseBlock notifies it or the timeout passes. Once either happens the flag stays false, so
 * every later check returns at once. A check that starts after release skips the wait entirely.
 */
package com.heytap.nearx.track.internal.common

import androidx.annotation.WorkerThread
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.lockAndNotifyAll
import com.heytap.nearx.track.internal.extension.lockAndWait
import java.util.concurrent.atomic.AtomicBoolean

internal class LockController(
    private val name: String = "",
    private val timeout: Long = 3000
) {
    companion object {
        const val TAG = "LockController"
    }

    private val isNeedBlock = AtomicBoolean(true)
    private val lock = Any()

    /**
     * Blocks the calling thread until released or until the timeout elapses; only the first call blocks.
     */
    @WorkerThread
    fun checkAndBlock() {
        if (isNeedBlock.get()) {
            getLogger().warning(
                TAG,
                System.currentTimeMillis().toString() + ": " + name
                        + "锁控制加锁, currentThread = " + Thread.currentThread().name
            )
            lockAndWait(lock, timeout)
            getLogger().warning(
                TAG,
                System.currentTimeMillis().toString() + ": " + name
                        + "锁控制解锁, currentThread = " + Thread.currentThread().name
            )
            // Cleared whether the wait was woken or timed out, so a timeout also frees all later
            // callers.
            isNeedBlock.set(false)
        }
    }

    fun releaseBlock() {
        getLogger().warning(
            TAG,
            System.currentTimeMillis().toString() + ": " + name + "锁控制释放锁"
        )
        // Cleared before notifying so threads arriving afterwards never start waiting.
        isNeedBlock.set(false)
        lockAndNotifyAll(lock)
    }

}
