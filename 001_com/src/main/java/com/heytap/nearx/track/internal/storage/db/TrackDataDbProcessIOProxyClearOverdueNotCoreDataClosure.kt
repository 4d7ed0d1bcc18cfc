/*
 * Queued task that waits for NTP time, then asks the data provider to clear non-core data older
 * than overdueTime for this module.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask

/**
 * Asks the provider process to clear overdue non-core data once the NTP time is known.
 */
internal class TrackDataDbProcessIOProxyClearOverdueNotCoreDataClosure(
    private val proxy: TrackDataDbProcessIOProxy,
    private val callback: ((Int) -> Unit)?,
    private val overdueTime: Long
) : QueueTask.TaskRunnable() {
    override fun run() {
        NtpHelper.getNtpTimeAsync { ntpTime ->
            val values = ContentValues()
            // Registers the nullable callback first, so its id can travel in the values as
            // callbackID.
            val callbackId = proxy.callbackInvokeManager.joinArgumentTaskMap(callback)
            values.put("ntpTime", ntpTime)
            values.put("overdueTime", overdueTime)
            values.put("callbackID", callbackId)
            // The module id is sent as a string, and the method name picks the non-core clearing
            // path.
            proxy.invokeDataProvider(
                proxy.moduleId.toString(),
                "clearOverdueNotCoreData",
                values
            )
            // Ends the queued task only after the asynchronous NTP lookup has delivered and the
            // request is sent.
            endTask()
        }
    }
}
