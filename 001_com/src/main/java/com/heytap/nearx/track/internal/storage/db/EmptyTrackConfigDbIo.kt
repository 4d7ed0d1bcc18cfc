package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo

class EmptyTrackConfigDbIo  :ITrackConfigDbIo{
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still yield one
         * instance.
         */
        private val instanceDelegate = lazy { EmptyTrackConfigDbIo() }

        val instance: EmptyTrackConfigDbIo get() = instanceDelegate.value
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        // Callers always see "no stored config" for any moduleId.
        callBack?.invoke(null)
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        // Null, not an empty set, signals that there are no module ids.
        callBack.invoke(null)
    }
}
