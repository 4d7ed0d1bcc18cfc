/*
 * Gates the upload of one module's TrackRealTimeBean records on NetworkUtil.isNetworkConnected,
 * the same gate that CoreUploadTask uses.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.heytap.nearx.track.internal.utils.NetworkUtil

internal class RealtimeUploadTask constructor(	moduleId: Long
)
	: BaseUploadTask<TrackRealTimeBean>(
		moduleId
) {
	/**
	 * Tells the inherited logic which record class this task handles.
	 */
	override val classType: Class<TrackRealTimeBean>
		get() = TrackRealTimeBean::class.java

	override fun isCanUpload(): Boolean {
		// The connection is checked only after the base condition passes.
		return super.isCanUpload() && NetworkUtil.isNetworkConnected(context)
	}

}
