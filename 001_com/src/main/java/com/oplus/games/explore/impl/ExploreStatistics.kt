package com.oplus.games.explore.impl

import com.oplus.games.utils.StatReporter

/** Statistics events of the explore pages, sent through the app's stat reporter. */
object ExploreStatistics {
    @JvmStatic
    fun recordEvent(category: String, eventId: String, map: Map<String, String>) {
        StatReporter.getInstance().onEvent(category, eventId, map)
    }

    @JvmStatic
    fun record(category: String, eventId: String, map: Map<String, String>) = recordEvent(category, eventId, map)

    @JvmStatic
    fun track(category: String, eventId: String, map: Map<String, String>) = recordEvent(category, eventId, map)

    /** An event of no category of its own is filed under its id. */
    @JvmStatic
    fun record(eventId: String, params: Map<String, String>) = recordEvent(eventId, eventId, params)

    object EventRecorder {
        @JvmStatic
        fun record(category: String, eventId: String, map: Map<String, String>) = recordEvent(category, eventId, map)
    }
}
