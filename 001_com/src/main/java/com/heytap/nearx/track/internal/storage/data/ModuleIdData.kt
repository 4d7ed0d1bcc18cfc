package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.DbField

/**
 * A module id known to the SDK, with when it was first and last seen.
 */
data class ModuleIdData(
    var _id: Long = 0,
    @field:DbField("module_id") var moduleId: Long = 0,
    @field:DbField("create_time") var createTime: Long = 0,
    @field:DbField("update_time") var updateTime: Long = 0
)
