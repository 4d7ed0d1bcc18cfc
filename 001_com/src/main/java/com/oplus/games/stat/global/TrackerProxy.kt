/*
 * Forwards each TrackerDelegate call to the delegate stored in iTrackerHelper, reached through a
 * lazily created shared instance. While no delegate is set, every call is silently dropped.
 */
package com.oplus.games.stat.global

@Deprecated("使用StateEventProxy替代")
class TrackerProxy : TrackerDelegate {

    companion object {
        /**
         * Read at call time, so events tracked before it is assigned are lost rather than queued.
         */
        var iTrackerHelper: TrackerDelegate? = null

        @JvmStatic
        val instance: TrackerDelegate by lazy { TrackerProxy() }
    }

    override fun trackCategory(category: String, eventName: String,
                               mdmData: MutableMap<String, String>) {
        // Inside apply the delegate is the receiver, so this call reaches it rather than the proxy
        // itself.
        iTrackerHelper?.apply {
            trackCategory(category, eventName, mdmData)
        }
    }

    override fun trackWithLabel(category: String, eventName: String, label: String, value: String) {
        iTrackerHelper?.apply {
            trackWithLabel(category, eventName, label, value)
        }
    }

    override fun trackMap(eventName: String, mdmData: MutableMap<String, String>) {
        iTrackerHelper?.apply {
            trackMap(eventName, mdmData)
        }
    }

    override fun trackInt(eventName: String, label: String, value: Int) {
        iTrackerHelper?.apply {
            trackInt(eventName, label, value)
        }
    }

    override fun trackString(eventName: String, label: String, value: String) {
        iTrackerHelper?.apply {
            trackString(eventName, label, value)
        }
    }
}
