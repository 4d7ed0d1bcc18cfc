/*
 * Queued task that deletes overdue non-core tracking data once an NTP-based time is available,
 * then passes the result to an optional callback and ends the task.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask

/**
 * 删除非核心过期数据
 */
internal class TrackDataDbMainIOClearOverdueNotCoreDataClosure2(
        private val io: TrackDataDbMainIO,
        private val overdueTime: Long,
        private val callback: ((Int) -> Unit)?
) : QueueTask.TaskRunnable() {

    override fun run() {
        // The deletion, the callback and endTask all run inside this time callback, so nothing is
        // deleted before ntpTime is known.
        NtpHelper.updateNtpTime { ntpTime ->
            val repeatTakeoutTimes = io.clearOverdueNotCoreData(overdueTime, ntpTime)
            callback?.invoke(repeatTakeoutTimes)
            endTask()
        }
    }
}
