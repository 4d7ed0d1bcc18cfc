package com.heytap.nearx.track.internal.utils

import android.app.Activity
import com.heytap.nearx.visulization_assist.TrackScreen
import properties.ScreenProperties

/**
 * Screens implementing TrackScreen supply their own name; any other activity falls back to its
 * fully qualified class name.
 */
fun Activity.name(): String {
    return if (this is TrackScreen) {
        this.screenName
    } else {
        this.javaClass.name
    }
}

/**
 * Gives null for any activity not implementing TrackScreen.
 */
fun Activity.screenProperties(): ScreenProperties? {
    return if (this is TrackScreen) {
        this.screenProperties
    } else null
}
