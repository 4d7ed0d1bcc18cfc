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

    object EventRecorder {
        @JvmStatic
        fun record(category: String, eventId: String, map: Map<String, String>) = recordEvent(category, eventId, map)
    }
}
