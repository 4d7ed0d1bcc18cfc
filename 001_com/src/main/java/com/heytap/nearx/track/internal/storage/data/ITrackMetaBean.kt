package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.DbField
import java.io.Serializable

/**
 * A stored event row; the event level decides which of its subclasses (one table each) it is.
 */
abstract class ITrackMetaBean : Serializable {
    var _id: Long = 0
    @field:DbField("event_type") var eventType: String = ""
    @field:DbField("event_id") var eventId: String = ""
    @field:DbField("event_time") var eventTime: Long = 0
    @field:DbField("event_count") var eventCount: Long = 1
    @field:DbField("app_version") var appVersion: String = ""
    var access: String = ""
    @field:DbField("sequence_id") var sequenceId: String = ""
    @field:DbField("upload_try_count") var uploadTryCount: Long = 0
    @field:DbField("session_id") var sessionId: String = ""
    @field:DbField("event_info") var eventInfo: String = ""
    @field:DbField("event_ext_field") var eventExtField: String = ""
}
