package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.DbField

/**
 * Upload accounting of one time range: how many events were posted and how many requests
 * succeeded or failed, with the last failure's reason.
 */
data class TrackAccountData(
    var _id: Long = 0,
    @field:DbField("start_time") var startTime: Long = 0,
    @field:DbField("end_time") var endTime: Long = 0,
    @field:DbField("post_count") var postCount: Long = 0,
    @field:DbField("success_request_count") var successRequestCount: Long = 0,
    @field:DbField("fail_request_count") var failRequestCount: Long = 0,
    @field:DbField("fail_request_reason") var failRequestReason: String? = null
)
