package com.heytap.nearx.track.internal.storage.data

import java.io.Serializable

/**
 * A stored event row; the event level decides which of its subclasses (one table each) it is.
 * Each subclass holds the columns itself: `DataTransformUtil` hands a row to another process as
 * the fields that its own class declares, and reads it back the same way.
 */
abstract class ITrackMetaBean : Serializable {
    abstract var _id: Long
    abstract var eventType: String
    abstract var eventId: String
    abstract var eventTime: Long
    abstract var eventCount: Long
    abstract var appVersion: String
    abstract var access: String
    abstract var sequenceId: String
    abstract var uploadTryCount: Long
    abstract var sessionId: String
    abstract var eventInfo: String
    abstract var eventExtField: String
}
