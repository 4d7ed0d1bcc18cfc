package com.oplus.gams.push.stat

import pushstats.PushStatsHelper

/** Push events of category "10_1018", handed to the app's statistics through [PushStatsHelper]. */
object AnalyticsTracker {
    @JvmStatic
    fun track(eventId: String, params: Map<String, String>?) {
        PushStatsHelper.report("10_1018", eventId, HashMap(params ?: emptyMap()))
    }
}
