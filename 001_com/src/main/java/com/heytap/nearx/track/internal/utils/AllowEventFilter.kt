package com.heytap.nearx.track.internal.utils

/**
 * The events that the visual white list allows.
 */
internal object AllowEventFilter {
    /** The event that a white-listed operation on a view reports. */
    data class EventInfo(val eventId: String, val eventType: String, val extend: String)
}
