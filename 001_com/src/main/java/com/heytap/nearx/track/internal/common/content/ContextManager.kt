package com.heytap.nearx.track.internal.common.content

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one TrackContext per module id; a module seen for the first time is written to the config
 * store, so uploads on going to background and the overdue cleanup find it again later.
 */
internal class ContextManager private constructor() {

    private val contexts = ConcurrentHashMap<Long, TrackContext>()

    fun get(moduleId: Long): TrackContext {
        return contexts[moduleId] ?: create(moduleId)
    }

    @Synchronized
    private fun create(moduleId: Long): TrackContext {
        contexts[moduleId]?.let { return it }
        val context = TrackContext(moduleId)
        contexts[moduleId] = context
        val now = System.currentTimeMillis()
        TrackDbManager.instance.getTrackConfigDbIo()
            .insertOrUpdateModuleIdData(ModuleIdData(0, moduleId, now, now), null)
        return context
    }

    /**
     * The ids of every module that has tracked in this or an earlier run.
     */
    fun getModuleIds(callback: (Set<Long>?) -> Unit) {
        TrackDbManager.instance.getTrackConfigDbIo().queryModuleIds(callback)
    }

    fun getModuleConfig(moduleId: Long, callback: (ModuleConfig?) -> Unit) {
        get(moduleId).getConfig(callback)
    }

    companion object {
        @JvmField
        val instance = ContextManager()

        @JvmStatic
        fun getInstance(): ContextManager = instance
    }
}
