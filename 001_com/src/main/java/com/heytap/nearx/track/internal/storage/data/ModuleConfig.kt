package com.heytap.nearx.track.internal.storage.data

/**
 * A module's upload settings: its upload url, channel and the head and event properties (JSON
 * strings) added to each of its events.
 */
data class ModuleConfig(
    var _id: Long = 0,
    var moduleId: Long = 0,
    var url: String? = null,
    var channel: String? = null,
    var headProperty: String? = null,
    var eventProperty: String? = null
)
