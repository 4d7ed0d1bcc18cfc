/*
 * Gates the upload of one module's TrackNotCoreBean records on NetworkUtil.isWifiNetwork. When the
 * task ends, it also clears overdue non-core data for the module.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.heytap.nearx.track.internal.utils.NetworkUtil

internal class NotCoreUploadTask constructor(moduleId: Long) : BaseUploadTask<TrackNotCoreBean>(moduleId) {
    override fun isCanUpload(): Boolean {
        // The network check runs only when the base condition already holds.
        return super.isCanUpload() && NetworkUtil.isWifiNetwork(context)
    }

    override fun endTask() {
        // The task only ends once the overdue non-core data has been cleared
        OverdueDataHelper.clearNotCoreData(moduleId) {
            // The base endTask runs only from inside this callback, so the task does not end until
            // clearNotCoreData invokes it.
            super.endTask()
        }
    }

    override val classType: Class<TrackNotCoreBean>
        get() = TrackNotCoreBean::class.java


}
