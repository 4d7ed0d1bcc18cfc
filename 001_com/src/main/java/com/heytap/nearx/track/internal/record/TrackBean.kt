package com.heytap.nearx.track.internal.record

import com.heytap.nearx.track.internal.mellatia.EventLevel
import java.util.UUID

/**
 * One tracked event as handed from the event classes to [TrackRecordManager]; each gets its own
 * sequence id, the key its stored row is found by again.
 */
internal data class TrackBean(
    val eventType: String,
    val eventId: String,
    val eventTime: Long,
    val eventInfo: String,
    val eventCount: Long = 1,
    val sequenceId: String = UUID.randomUUID().toString(),
    val sessionId: String = ""
) {
    /** The level that the module's event rules give the event; it picks the table the row goes to. */
    var eventLevel: EventLevel = EventLevel.CORE_DATA
}
