/*
 * Queue task that decodes serialized ITrackMetaBean entries from ContentValues and asks the
 * table's main database IO to update their upload try count. The Int result is passed to the
 * provider's callback notification with the original values.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.utils.DataTransformUtil

class UpdateUploadtryCountTask(private val provider: DataProvider,
                               private val values: ContentValues,
                               private val tableName: String) : QueueTask.TaskRunnable() {

    override fun run() {
        // Keys "0" up to size-1 are read; with size "3", keys "0", "1" and "2" are decoded.
        val size = values.getAsString("size").toInt()
        val removeList = mutableListOf<ITrackMetaBean>()
        for (i in 0 until size) {
            val beanString = values.getAsString(i.toString())
            val bean =
                DataTransformUtil.deserialize(beanString) as ITrackMetaBean?
            bean?.let {
                removeList.add(bean)
            }
        }
        provider.getTrackDataDbMainIO(tableName).updateUploadtryCount(removeList) {
            provider.accessCallBackNotification(tableName, values, "Int", it, "updateUploadtryCount")
        }
        // Called after updateUploadtryCount returns, independent of its callback.
        endTask()
    }
}
