/*
 * Sorts upload work for each module into four task kinds and posts each task to that module's own
 * queue. Once registered, the background listener fetches the module ids and runs uploadModule.
 * uploadModule first resets each module's record count and time, then queues realtime, core,
 * sub-core and not-core tasks in that order, but only when isCtaOpen() is true. The companion
 * object creates each module's queues on first use and keeps them in a shared concurrent map.
 * execute picks the queue by the task's exact class.
 */
package com.heytap.nearx.track.internal.upload

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.upload.task.CoreUploadTask
import com.heytap.nearx.track.internal.upload.task.NotCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.RealtimeUploadTask
import com.heytap.nearx.track.internal.upload.task.SubCoreUploadTask
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import java.util.concurrent.ConcurrentHashMap

/**
 * The private constructor leaves the companion's instance as the only object, so every call goes
 * through one manager.
 */
class TrackUploadManager private constructor() {

    private fun addGotoBackgroundListener() {
        AppLifeManager.instance.addGoBackGroundListener(object : IGoBackGroundListener {

            override fun gotoBackground() {
                uploadAll()
            }
        })
    }

    private fun uploadAll() {
        // Module ids arrive through a callback, and a null result starts no upload at all.
        ContextManager.instance.getModuleIds {
            if (null != it) {
                uploadModule(it)
            }
        }
    }

    private fun uploadModuleRealtime(moduleIds: Iterable<Long>) {
        if (isCtaOpen()) {
            // distinct() gives one task per module per call, so ids [5, 5, 7] post tasks for 5 and
            // 7 only.
            for (id in moduleIds.distinct()) {
                printLogForAnalysis(
                    "moduleId=[$id], uploadModuleRealtime",
                    "UploadTaskStart"
                )
                execute(RealtimeUploadTask(id))
            }
        }
    }

    private fun uploadModuleSubCore(moduleIds: Iterable<Long>) {
        if (isCtaOpen()) {
            for (id in moduleIds.distinct()) {
                printLogForAnalysis(
                    "moduleId=[$id], uploadModuleSubCore",
                    "UploadTaskStart"
                )
                execute(SubCoreUploadTask(id))
            }
        }
    }

    private fun uploadModuleCore(moduleIds: Iterable<Long>) {
        if (isCtaOpen()) {
            for (id in moduleIds.distinct()) {
                printLogForAnalysis(
                    "moduleId=[$id], uploadModuleCore",
                    "UploadTaskStart"
                )
                execute(CoreUploadTask(id))
            }
        }
    }

    private fun uploadModuleNotCore(moduleIds: Iterable<Long>) {
        if (isCtaOpen()) {
            for (id in moduleIds.distinct()) {
                printLogForAnalysis(
                    "moduleId=[$id], uploadModuleNotCore",
                    "UploadTaskStart"
                )
                execute(NotCoreUploadTask(id))
            }
        }
    }

    private fun resetRecordCountAndTime(moduleIds: Iterable<Long>) {
        // This loop has no isCtaOpen() check, so counts and times are reset even when none of the
        // upload steps queue anything.
        for (id in moduleIds.distinct()) {
            TrackContext.get(id).resetRecordCountAndTime()
        }
    }

    private fun uploadModule(moduleIds: Iterable<Long>) {
        resetRecordCountAndTime(moduleIds)
        uploadModuleRealtime(moduleIds)
        uploadModuleCore(moduleIds)
        uploadModuleSubCore(moduleIds)
        uploadModuleNotCore(moduleIds)
    }

    /**
     * Holds a separate QueueTask for each task kind of one module, and execute chooses among them.
     */
    internal class UploadTaskQueue {

        val coreQueueTask: QueueTask = QueueTask()
        val notCoreQueueTask: QueueTask = QueueTask()
        val realtimeQueueTask: QueueTask = QueueTask()
        val subCoreQueueTask: QueueTask = QueueTask()
    }

    companion object {
        val instance: TrackUploadManager = TrackUploadManager()

        /**
         * Keyed by module id and shared by all callers; the code here only adds entries and never
         * removes them.
         */
        private val queuesMap: ConcurrentHashMap<Long, UploadTaskQueue> =
            ConcurrentHashMap()

        fun addGotoBackgroundListener() {
            instance.addGotoBackgroundListener()
        }

        fun uploadModule(moduleIds: Iterable<Long>) {
            instance.uploadModule(moduleIds)
        }

        /**
         * Queues only realtime tasks and skips the reset that uploadModule does first.
         */
        fun uploadModuleRealtime(moduleIds: Iterable<Long>) {
            instance.uploadModuleRealtime(moduleIds)
        }

        private fun getUploadTaskQueue(moduleId: Long): UploadTaskQueue {
            // A plain map read handles the common case without locking; only a miss goes to the
            // synchronized creator.
            return queuesMap[moduleId] ?: generateUploadTaskQueue(moduleId)
        }

        /**
         * The lock and the second null check together mean that two threads missing the same id
         * get the same UploadTaskQueue; the !! holds because entries are never removed.
         */
        @Synchronized
        private fun generateUploadTaskQueue(moduleId: Long) =
            queuesMap.apply {
                if (this[moduleId] == null) {
                    putIfAbsent(moduleId, UploadTaskQueue())
                }
            }[moduleId]!!

        // Dispatches the task to the module's queue that matches its task type
        private fun <T : BaseUploadTask<*>> execute(task: T) {
            val queue = getUploadTaskQueue(task.moduleId)
            // The match is on the exact runtime class, so a subclass of any of these four tasks
            // reaches the else branch and throws.
            val queueTask = when (task.javaClass) {
                RealtimeUploadTask::class.java -> {
                    queue.realtimeQueueTask
                }
                CoreUploadTask::class.java -> {
                    queue.coreQueueTask
                }
                SubCoreUploadTask::class.java -> {
                    queue.subCoreQueueTask
                }
                NotCoreUploadTask::class.java -> {
                    queue.notCoreQueueTask
                }
                else -> {
                    throw IllegalArgumentException("Not exists the task of ${task.javaClass.name}")
                }
            }
            queueTask.post(task)
        }

    }


}
