package com.oplus.games.stat.global

/**
 * Receiver of tracked events, in the forms the trackers send them: with a category, with one
 * label and value, or with a map of params.
 */
interface TrackerDelegate {
    fun trackCategory(category: String, eventName: String, mdmData: MutableMap<String, String>)

    fun trackWithLabel(category: String, eventName: String, label: String, value: String)

    fun trackMap(eventName: String, mdmData: MutableMap<String, String>)

    fun trackInt(eventName: String, label: String, value: Int)

    fun trackString(eventName: String, label: String, value: String)
}
