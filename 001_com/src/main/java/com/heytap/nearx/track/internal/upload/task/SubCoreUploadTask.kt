/*
 * Gates the upload of one module's TrackCoreWifiBean records on NetworkUtil.isWifiNetwork, unlike
 * CoreUploadTask.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.heytap.nearx.track.internal.utils.NetworkUtil

internal class SubCoreUploadTask constructor(moduleId: Long) : BaseUploadTask<TrackCoreWifiBean>(moduleId) {
    override val classType: Class<TrackCoreWifiBean>
        get() = TrackCoreWifiBean::class.java

    override fun isCanUpload(): Boolean {
        // The network check runs only when the base condition already holds.
        return super.isCanUpload() && NetworkUtil.isWifiNetwork(context)
    }

}
