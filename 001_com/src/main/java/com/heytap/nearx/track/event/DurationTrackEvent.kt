/*
 * Builds a timed event. start() records a monotonic clock reading, and the add calls fill one
 * JSONObject. endCommit() then writes the elapsed milliseconds under $duration and serializes the
 * object. Inside execute2 it fetches an NTP timestamp and hands type, id, time and JSON to
 * TrackRecordManager as a TrackBean. Each builder returns this instance cast to T so calls chain.
 */
package com.heytap.nearx.track.event

import android.os.SystemClock
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.IDurationTrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.execute2
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import properties.ScreenProperties
import org.json.JSONObject

open class DurationTrackEvent<T : IDurationTrack>(private val eventType: String, private val eventId: String) :
    IDurationTrack {

    companion object {
        const val DURATION = "\$duration"
    }

    private var startTime: Long? = null

    private val jsonData = JSONObject()


    /**
     * A null value still goes to JSONObject.put, which removes any entry already stored under key
     * instead of storing null.
     */
    override fun add(key: String, value: Any?): T {
        jsonData.put(key, value)
        return this as T
    }

    override fun start(): T {
        // Calling start() again restarts the measurement from now, and elapsedRealtime is
        // unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime()
        return this as T
    }

    override fun add(target: ScreenProperties): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun endCommit(context: TrackContext) {
        // $duration is computed and the JSON string is captured here, under the jsonData lock, so
        // adds after this point do not reach the recorded event.
        val json = synchronized(jsonData) {
            toStringFormat(jsonData.put(DURATION, duration))
        }

        execute2 {
            NtpHelper.getNtpTime {
                TrackRecordManager.track(
                    context, TrackBean(
                        eventType,
                        eventId, it, json
                    )
                )
            }
        }
    }

    // Elapsed time since start(), or 0 if start() was never called
    private val duration: Long
        get() {
            // For example, start() at 1000 ms and endCommit() at 4500 ms give 3500. If start()
            // never ran, the result is 0.
            return startTime?.let {
                SystemClock.elapsedRealtime() - it
            } ?: 0L
        }

}
