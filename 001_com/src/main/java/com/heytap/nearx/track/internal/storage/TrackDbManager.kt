/*
 * Hands out the track config store and per-module track data stores, choosing a main-process
 * implementation or a process proxy according to ProcessUtil.isMainProcess. Both public getters
 * return the shared Empty instances whenever isUserUnlocked() is false. The config store is built
 * lazily and cached. Data stores are cached per module id in two concurrent maps, and in the main
 * process both maps hold the same object. The single manager is reached through instance.
 */
package com.heytap.nearx.track.internal.storage

import com.heytap.nearx.track.internal.extension.isUserUnlocked
import com.heytap.nearx.track.internal.storage.db.EmptyTrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.EmptyTrackDataDbIO
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbMainIo
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbProcessIoProxy
import com.heytap.nearx.track.internal.storage.db.TrackDataDbMainIO
import com.heytap.nearx.track.internal.storage.db.TrackDataDbProcessIOProxy
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO
import com.heytap.nearx.track.internal.utils.ProcessUtil
import java.util.concurrent.ConcurrentHashMap

internal class TrackDbManager private constructor() {

    private val trackConfigMainDbDelegate = lazy { TrackConfigDbMainIo() }
    private val trackConfigProcessDbDelegate = lazy { TrackConfigDbProcessIoProxy() }

    /**
     * The process check runs once, on first access, and its choice then stays fixed.
     */
    private val trackConfigDbDelegate = lazy {
        if (ProcessUtil.isMainProcess) trackConfigMainDbDelegate.value else trackConfigProcessDbDelegate.value
    }
    private val tapDatabaseMainMap = ConcurrentHashMap<Long, TrackDataDbMainIO>(2)
    /**
     * Holds whatever getModuleTrackDbIO handed out, either the main-process store from
     * tapDatabaseMainMap or a proxy.
     */
    private val moduleTrackDbIOMap = ConcurrentHashMap<Long, ITrackDataDbIO>()


    internal fun getTrackConfigDbIo(): ITrackConfigDbIo {
        return if (isUserUnlocked()) trackConfigDb else EmptyTrackConfigDbIo.instance
    }

    internal fun getTrackConfigDbMainIo(): TrackConfigDbMainIo {
        return trackConfigMainDbDelegate.value
    }

    internal fun getModuleTrackDbIO(moduleId: Long): ITrackDataDbIO {
        return if (isUserUnlocked()) {
            // The map is read without a lock; only a miss goes to the synchronized generator.
            moduleTrackDbIOMap[moduleId] ?: generateTrackDbIOTrack(moduleId)
        } else EmptyTrackDataDbIO.instance
    }

    /**
     * 获取模块的主进程数据库
     */
    fun getModuleTrackDbMainIO(moduleId: Long): TrackDataDbMainIO {
        // On a miss, a new TrackDataDbMainIO is built and stored before it is returned.
        return tapDatabaseMainMap[moduleId] ?: {
            val trackDataDbMainIO = TrackDataDbMainIO(moduleId)
            tapDatabaseMainMap[moduleId] = trackDataDbMainIO
            trackDataDbMainIO
        }()
    }

    @Synchronized
    private fun generateTrackDbIOTrack(moduleId: Long): ITrackDataDbIO {
        // This re-check under the lock lets two callers that missed together receive the same
        // stored entry.
        if (moduleTrackDbIOMap[moduleId] == null) {
            moduleTrackDbIOMap.putIfAbsent(
                moduleId,
                if (ProcessUtil.isMainProcess) getModuleTrackDbMainIO(moduleId)
                else TrackDataDbProcessIOProxy(moduleId)
            )
        }
        // The non-null assertion holds because the entry was already present or was just inserted,
        // and no code here removes entries.
        return moduleTrackDbIOMap[moduleId]!!
    }
    private val trackConfigDb: ITrackConfigDbIo
        get() = trackConfigDbDelegate.value

    private val trackConfigMainDb: TrackConfigDbMainIo
        get() = trackConfigMainDbDelegate.value

    private val trackConfigProcessDb: TrackConfigDbProcessIoProxy
        get() = trackConfigProcessDbDelegate.value


    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so the manager is created only once.
         */
        private val instanceDelegate = lazy { TrackDbManager() }
        val instance: TrackDbManager
            get() = instanceDelegate.value
    }

}
