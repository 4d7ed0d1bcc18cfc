package com.heytap.nearx.track.internal.mellatia.dao

/**
 * The level (an EventLevel value) that the event rule config gives one event.
 */
data class EventRuleConfig(val eventType: String, val eventId: String, val eventLevel: Int)
