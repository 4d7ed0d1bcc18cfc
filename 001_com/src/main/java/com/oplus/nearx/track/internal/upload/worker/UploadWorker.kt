/*
 * Runs track-data flushes on one dedicated background looper thread, keyed by Android Message
 * codes. Callers build a Message with a code in what, a Long appId in obj and a value in arg1,
 * then pass it to sendImmediately or sendDelayed. Both methods hold a shared lock, drop the
 * message if one with the same code is already queued, and otherwise enqueue it on WorkerHandler.
 * WorkerHandler runs on that thread and maps each code to a flush on the TrackSdk instance for the
 * appId: codes 1 to 4 flush DataType.HASH, 5 to 8 flush DataType.TIMING, and 10 calls flushAll.
 */
package com.oplus.nearx.track.internal.upload.worker

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.oplus.nearx.track.TrackSdk
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.utils.logger

internal class UploadWorker {

    /**
     * Guards each check-then-send in the two public methods. Without it, two callers could both
     * see hasMessages return false and queue the same code twice.
     */
    private val mHandlerLock = Any()
    private val mHandler: Handler?

    init {
        // The thread is started before its looper is read, because HandlerThread only provides a
        // looper once the thread is running.
        val thread = HandlerThread("com.oplus.nearx.track.internal.upload.TrackUploadManager.Worker", 5)
        thread.start()
        // Binding the handler to this looper means every flush runs one at a time on this thread,
        // never on the caller's thread.
        mHandler = WorkerHandler(thread.looper)
    }

    /**
     * Queues codes 3, 4, 7, 8 or 10 for handling as soon as the worker thread is free. Any other
     * code reaches the empty else branch and is never sent, with nothing logged. msg.obj must be a
     * Long, because the log text casts it. Otherwise the ClassCastException is thrown to the
     * caller.
     */
    fun sendImmediately(msg: Message) {
        synchronized(mHandlerLock) {
            if (mHandler == null) {
                logger().error(TAG, "Dead worker dropping a message: ${msg.what}")
                return
            }
            // A message of the same kind is already queued.
            if (mHandler.hasMessages(msg.what)) {
                // The check matches on msg.what only, so a pending message for another appId or
                // arg1 with the same code also causes this one to be dropped silently.
                return
            }
            when (msg.what) {
                3 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 立即发送FLUSH_HASH_BIZ消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessage(msg)
                }
                4 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 立即发送FLUSH_HASH_TECH消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessage(msg)
                }
                8 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 立即发送FLUSH_TIMING_TECH消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessage(msg)
                }
                7 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 立即发送FLUSH_TIMING_BIZ消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessage(msg)
                }
                // Code 10 ignores arg1, because the handler flushes everything for the appId.
                10 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] 立即发送FLUSH_All消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessage(msg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Queues codes 1, 2, 5 or 6 to run after delay milliseconds. Example: what=1, obj=42L,
     * delay=30000 is queued. A second what=1 sent ten seconds later finds the first still pending
     * and is dropped, so both are covered by the single flush at the 30-second mark. Once that
     * flush runs, a new what=1 can be queued again.
     */
    fun sendDelayed(msg: Message, delay: Long) {
        synchronized(mHandlerLock) {
            if (mHandler == null) {
                logger().error(TAG, "Dead worker dropping a message: ${msg.what}")
                return
            }
            // Unlike sendImmediately, this drop is logged, and the log text also casts msg.obj to
            // Long.
            if (mHandler.hasMessages(msg.what)) {
                logger().error(TAG, "appId=[${msg.obj as Long}] mHandler has Messages what: ${msg.what}")
                return
            }
            when (msg.what) {
                1 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 延时${delay}毫秒发送FLUSH_DELAY_HASH_BIZ消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessageDelayed(msg, delay)
                }
                2 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 延时${delay}毫秒发送FLUSH_DELAY_HASH_TECH消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessageDelayed(msg, delay)
                }
                6 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 延时${delay}毫秒发送FLUSH_DELAY_TIMING_TECH消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessageDelayed(msg, delay)
                }
                5 -> {
                    logger().debug(
                        TAG,
                        "appId=[${msg.obj as Long}] dataType=[${msg.arg1}] 延时${delay}毫秒发送FLUSH_DELAY_TIMING_BIZ消息---当前线程[${Thread.currentThread()}]"
                    )
                    mHandler.sendMessageDelayed(msg, delay)
                }
                else -> {
                    // Codes meant for sendImmediately, such as 3, end up here, and they are logged
                    // but not sent.
                    logger().error(TAG, "Unexpected message received by TrackData worker: $msg")
                }
            }
        }
    }

    /**
     * Executes queued messages on the worker looper. It must not let exceptions escape, because
     * that would end the single thread that every later flush depends on.
     */
    private class WorkerHandler(looper: Looper) : android.os.Handler(looper) {

        override fun handleMessage(msg: Message) {
            try {
                // Each branch reads appId from obj and passes arg1 through unchanged as the second
                // flush argument. Only the first argument differs, chosen by code range.
                when (msg.what) {
                    1 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_DELAY_HASH_BIZ上报"
                        )
                        // Looks up the instance for this appId in TrackSdk.TrackInstances and
                        // flushes its HASH data. Codes 1 to 4 all run this same call.
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.HASH.value(), dataType)
                    }
                    2 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_DELAY_HASH_TECH上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.HASH.value(), dataType)
                    }
                    3 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_HASH_BIZ上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.HASH.value(), dataType)
                    }
                    4 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_HASH_TECH上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.HASH.value(), dataType)
                    }
                    5 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_DELAY_TIMING_BIZ上报"
                        )
                        // Codes 5 to 8 flush the TIMING data of the same instance, with arg1
                        // passed through in the same way.
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.TIMING.value(), dataType)
                    }
                    6 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_DELAY_TIMING_TECH上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.TIMING.value(), dataType)
                    }
                    7 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_TIMING_BIZ上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.TIMING.value(), dataType)
                    }
                    8 -> {
                        val appID = msg.obj as Long
                        val dataType = msg.arg1
                        logger().debug(
                            TAG,
                            "appId[$appID] dataType[$dataType] 执行FLUSH_TIMING_TECH上报"
                        )
                        TrackSdk.TrackInstances[appID].trackData()
                            .flush(DataType.TIMING.value(), dataType)
                    }
                    10 -> {
                        val appID = msg.obj as Long
                        logger().debug(
                            TAG,
                            "appId[$appID] 执行FLUSH_All上报"
                        )
                        // Code 10 flushes everything for the appId and reads no arg1.
                        TrackSdk.TrackInstances[appID].trackData().flushAll()
                    }
                    else -> {
                        // Unknown codes are logged and skipped. The explicit return just leaves
                        // handleMessage early.
                        logger().error(TAG, "Unexpected message received by TrackData worker: $msg")
                        return
                    }
                }
            } catch (e: RuntimeException) {
                // This catch covers a ClassCastException from a non-Long obj and any
                // RuntimeException thrown by the lookup or the flush. The error is logged and the
                // looper thread keeps serving later messages.
                logger().error(TAG, "Worker threw an unhandled exception", e)
                return
            }
        }
    }

    companion object {
        /**
         * Every log line from this file, including those from the nested handler, carries this
         * tag.
         */
        private const val TAG = "Worker"
    }
}
