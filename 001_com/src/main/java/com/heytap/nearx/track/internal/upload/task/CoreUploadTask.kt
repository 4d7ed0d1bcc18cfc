/*
 * Gates the upload of one module's TrackCoreAllNetBean records on NetworkUtil.isNetworkConnected;
 * everything else is inherited from BaseUploadTask.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.heytap.nearx.track.internal.utils.NetworkUtil

internal class CoreUploadTask constructor(moduleId: Long) : BaseUploadTask<TrackCoreAllNetBean>(moduleId) {
    override fun isCanUpload(): Boolean {
        // The connection check runs only when the base condition already holds.
        return super.isCanUpload() && NetworkUtil.isNetworkConnected(context)
    }

    override val classType: Class<TrackCoreAllNetBean>
        get() = TrackCoreAllNetBean::class.java

}
