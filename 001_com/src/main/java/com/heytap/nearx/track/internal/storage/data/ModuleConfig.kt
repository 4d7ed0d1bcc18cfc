package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.DbField

/**
 * A module's upload settings: its upload url, channel and the head and event properties (JSON
 * strings) added to each of its events.
 */
data class ModuleConfig(
    var _id: Long = 0,
    @field:DbField("module_id") var moduleId: Long = 0,
    var url: String? = null,
    var channel: String? = null,
    @field:DbField("head_property") var headProperty: String? = null,
    @field:DbField("event_property") var eventProperty: String? = null
)
