package com.heytap.nearx.track.event.dao

import com.heytap.nearx.track.TrackContext
import properties.ScreenProperties

/**
 * An event being built: values are added, then it is committed to a module's context.
 */
interface ITrack {
    fun add(key: String, value: Any?): ITrack
    fun add(target: ScreenProperties): ITrack
    fun commit(context: TrackContext)
}
