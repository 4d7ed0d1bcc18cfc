/*
 * Queued task that fetches the accounts of the given type that are due for upload, using the
 * NTP-updated time, and passes the result, which may be null, to the callback.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

/**
 * 取出该上报的账号
 */
internal class TrackDataDbMainIOTakeoutAccountToUploadClosure2(
        private val io: TrackDataDbMainIO,
        private val callback: (List<TrackAccountData>?) -> Unit,
        private val type: Int
) : QueueTask.TaskRunnable() {

    override fun run() {
        // The lookup and the callback run inside this time callback, and endTask is called only
        // after the callback returns.
        NtpHelper.updateNtpTime {
            callback.invoke(io.takeoutAccountToUpload(type, it))
            endTask()
        }
    }
}
