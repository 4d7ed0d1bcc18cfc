package com.heytap.nearx.track.internal.mellatia.dao

/**
 * One entry of the visual white list config: the event that an operation on a view reports.
 */
data class WhiteListEntity(
    val viewId: String,
    val operationId: String,
    val eventId: String,
    val eventType: String,
    val extend: String
)
