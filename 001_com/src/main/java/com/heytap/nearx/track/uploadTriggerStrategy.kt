package com.heytap.nearx.track

/**
 * When a module's records are uploaded: once intervalTime ms have passed or intervalCount records
 * have been saved since its last upload.
 */
data class uploadTriggerStrategy(val intervalTime: Long, val intervalCount: Int)
