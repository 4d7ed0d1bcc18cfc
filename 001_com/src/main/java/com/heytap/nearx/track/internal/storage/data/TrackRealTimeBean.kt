package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.DbField

class TrackRealTimeBean : ITrackMetaBean() {
    override var _id: Long = 0
    @field:DbField("event_type") override var eventType: String = ""
    @field:DbField("event_id") override var eventId: String = ""
    @field:DbField("event_time") override var eventTime: Long = 0
    @field:DbField("event_count") override var eventCount: Long = 1
    @field:DbField("app_version") override var appVersion: String = ""
    override var access: String = ""
    @field:DbField("sequence_id") override var sequenceId: String = ""
    @field:DbField("upload_try_count") override var uploadTryCount: Long = 0
    @field:DbField("session_id") override var sessionId: String = ""
    @field:DbField("event_info") override var eventInfo: String = ""
    @field:DbField("event_ext_field") override var eventExtField: String = ""
}
