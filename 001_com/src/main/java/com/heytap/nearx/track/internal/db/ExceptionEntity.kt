package com.heytap.nearx.track.internal.db

import properties.ScreenProperties
import properties.TrackedField

/**
 * One recorded crash of a module; its tracked fields become the exception event's data.
 */
class ExceptionEntity(
    val appId: Long,
    @TrackedField("\$module_version") val moduleVersion: String,
    @TrackedField("\$exception") val exception: String,
    @TrackedField("\$thread") val thread: String,
    @TrackedField("\$exception_time") val time: Long,
    @TrackedField("\$kv_properties") val kvProperties: String
) : ScreenProperties()
