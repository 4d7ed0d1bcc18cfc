package com.heytap.nearx.track.internal.mellatia.dao

/**
 * One event of the black list config and the operators (a JSON list) it is dropped for.
 */
data class EventBlackConfig(val eventType: String, val eventId: String, val operationBlackList: String)
