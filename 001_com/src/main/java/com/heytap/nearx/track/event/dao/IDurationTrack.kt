package com.heytap.nearx.track.event.dao

import com.heytap.nearx.track.TrackContext
import properties.ScreenProperties

/**
 * An event that measures the time from [start] to [endCommit].
 */
interface IDurationTrack {
    fun add(key: String, value: Any?): IDurationTrack
    fun add(target: ScreenProperties): IDurationTrack
    fun start(): IDurationTrack
    fun endCommit(context: TrackContext)
}
