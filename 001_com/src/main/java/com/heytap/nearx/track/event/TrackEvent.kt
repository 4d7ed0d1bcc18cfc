/*
 * Builds a one-shot event: the add calls copy key/value pairs or ScreenProperties fields into a
 * JSONObject. commit() then, inside execute2, fetches an NTP timestamp and passes type, id, time
 * and serialized JSON to TrackRecordManager as a TrackBean. Builders return this instance cast to
 * T for chaining.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.execute2
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import properties.ScreenProperties
import org.json.JSONObject

open class TrackEvent<T : ITrack>(private val eventType: String, private val eventId: String) :
    ITrack {


    private val jsonData = JSONObject()

    override fun add(key: String, value: Any?): T {
        // Null values are skipped, so an existing entry under key is left unchanged.
        value?.let { jsonData.put(key, it) }
        return this as T
    }

    override fun add(target: ScreenProperties): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun commit(context: TrackContext) {
        execute2 {
            NtpHelper.getNtpTime {
                // jsonData is serialized only inside the NTP callback, so the recorded JSON
                // reflects its contents at that moment, not at the commit() call.
                TrackRecordManager.track(
                    context, TrackBean(
                        eventType,
                        eventId, it, toStringFormat(jsonData)
                    )
                )
            }
        }
    }
}
