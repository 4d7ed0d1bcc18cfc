/*
 * Queued task that waits for NTP time, then asks the data provider to clear data older than
 * overdueTime for this module.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask

/**
 * Asks the provider process to clear overdue data once the NTP time is known.
 */
internal class TrackDataDbProcessIOProxyClearOverdueDataClosure(
    private val proxy: TrackDataDbProcessIOProxy,
    private val callback: ((Int) -> Unit)?,
    private val overdueTime: Long
) : QueueTask.TaskRunnable() {
    override fun run() {
        NtpHelper.getNtpTimeAsync { ntpTime ->
            val values = ContentValues()
            // Registers the nullable callback with the proxy's manager, and the returned id is
            // sent as callbackID.
            val callbackId = proxy.callbackInvokeManager.joinArgumentTaskMap(callback)
            values.put("ntpTime", ntpTime)
            values.put("overdueTime", overdueTime)
            values.put("callbackID", callbackId)
            proxy.invokeDataProvider(proxy.moduleId.toString(), "clearOverdueData", values)
            // endTask is called inside the NTP callback, so the task ends only after the request
            // is sent.
            endTask()
        }
    }
}
