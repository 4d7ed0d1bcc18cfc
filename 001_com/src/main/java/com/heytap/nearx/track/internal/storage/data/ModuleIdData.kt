package com.heytap.nearx.track.internal.storage.data

/**
 * A module id known to the SDK, with when it was first and last seen.
 */
data class ModuleIdData(
    var _id: Long = 0,
    var moduleId: Long = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0
)
