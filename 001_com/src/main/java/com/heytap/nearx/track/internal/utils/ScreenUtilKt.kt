package com.heytap.nearx.track.internal.utils

import android.app.Activity
import com.heytap.nearx.visulization_assist.TrackScreen
import com.heytap.nearx.visulization_assist.TrackSerializable

/**
 * Uses the TrackScreen screenName when the activity implements it, otherwise the fully qualified
 * class name.
 */
fun Activity.name(): String {
    return if (this is TrackScreen) {
        this.screenName
    } else {
        this.javaClass.name
    }
}

/**
 * Null for any activity that does not implement TrackScreen.
 */
fun Activity.screenProperties(): TrackSerializable? {
    return if (this is TrackScreen) {
        this.screenProperties
    } else null
}
