package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData

/**
 * The SDK's common store: each module's upload config and the module ids seen.
 */
interface ITrackConfigDbIo {
    fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?)

    fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?)

    fun insertOrUpdateModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?)

    fun queryModuleIds(callBack: (Set<Long>?) -> Unit)
}
