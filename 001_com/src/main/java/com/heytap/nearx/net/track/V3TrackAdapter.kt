package com.heytap.nearx.net.track

import com.heytap.common.Logger
import com.oplus.nearx.track.TrackSdk

internal class V3TrackAdapter(private val logger: Logger) : TrackAdapter() {
    override fun track(appId: Int, categoryId: String, eventId: String) {
        logger.d("TrackAdapter", "V3TrackAdapter.track ${trackParams()}")
        // Every param becomes a string field in the JSON body.
        val jsonObject = toJsonObject(trackParams())
        // events are reported under a fixed app id, not the given one
        TrackSdk.getInstance(20214L).track(categoryId, eventId, jsonObject)
    }
}
