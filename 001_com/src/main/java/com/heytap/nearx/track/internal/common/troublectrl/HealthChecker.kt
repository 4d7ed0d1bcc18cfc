package com.heytap.nearx.track.internal.common.troublectrl

import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import java.util.concurrent.TimeUnit

/**
 * Guards a module's uploads: no more than [MAX_RECORDS_PER_DAY]
 * records a day, so that a module that tracks in a loop cannot flood the server.
 */
internal class HealthChecker(private val moduleId: Long) {

    private var day = -1L
    private var uploadedToday = 0

    @Synchronized
    fun checkUpload(size: Int, host: String?, callback: (Boolean) -> Unit) {
        val today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
        if (today != day) {
            day = today
            uploadedToday = 0
        }
        val allowed = size > 0 && uploadedToday + size <= MAX_RECORDS_PER_DAY
        if (allowed) {
            uploadedToday += size
        } else {
            printLogForAnalysis("moduleId=[$moduleId], host=[$host], size=[$size], today=[$uploadedToday] refused", "HealthChecker")
        }
        callback(allowed)
    }

    companion object {
        private const val MAX_RECORDS_PER_DAY = 100_000
    }
}
