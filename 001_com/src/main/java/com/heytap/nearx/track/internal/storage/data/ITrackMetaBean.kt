package com.heytap.nearx.track.internal.storage.data

import java.io.Serializable

/**
 * A stored event row; the event level decides which of its subclasses (one table each) it is.
 */
abstract class ITrackMetaBean : Serializable {
    var _id: Long = 0
    var eventType: String = ""
    var eventId: String = ""
    var eventTime: Long = 0
    var eventCount: Long = 1
    var appVersion: String = ""
    var access: String = ""
    var sequenceId: String = ""
    var uploadTryCount: Long = 0
    var sessionId: String = ""
    var eventInfo: String = ""
    var eventExtField: String = ""
}
