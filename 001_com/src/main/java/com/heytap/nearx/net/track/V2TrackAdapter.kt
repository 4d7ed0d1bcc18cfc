/*
 * Sends a tracking event through TrackEvent: the adapter's trackParams() are logged, copied onto
 * the event, and committed to the TrackContext for the given app id.
 */
package com.heytap.nearx.net.track

import com.heytap.common.Logger
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent

internal class V2TrackAdapter(logger: Logger) : TrackAdapter() {
    private val logger: Logger = logger

    override fun track(appId: Int, categoryId: String, eventId: String) {
        logger.d("TrackAdapter", "V2TrackAdapter.track ${trackParams()}")

        // The event is built with the given categoryId and eventId.
        TrackEvent(categoryId, eventId).apply {
            // The label picks the adapter's trackParams(), since inside apply the receiver is the
            // TrackEvent.
            this@V2TrackAdapter.trackParams().forEach {
                add(it.key, it.value)
            }
            commit(TrackContext.get(appId))
        }
    }
}
