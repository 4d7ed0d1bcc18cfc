package com.heytap.nearx.track.internal.storage.data

/**
 * Upload accounting of one time range: how many events were posted and how many requests
 * succeeded or failed, with the last failure's reason.
 */
data class TrackAccountData(
    var _id: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var postCount: Long = 0,
    var successRequestCount: Long = 0,
    var failRequestCount: Long = 0,
    var failRequestReason: String? = null
)
