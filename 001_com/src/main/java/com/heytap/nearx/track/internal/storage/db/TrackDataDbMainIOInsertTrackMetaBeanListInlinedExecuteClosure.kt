/*
 * Queued task that inserts a batch of meta beans in one database transaction, grouping them with
 * io.classify and inserting each group with conflicts ignored. The callback gets the list size on
 * success or 0 if anything throws, and endTask runs either way.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.DatabaseSession
import com.heytap.baselib.database.DatabaseTransaction
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean

/**
 * 在一个事务中按分类批量插入，冲突时忽略；失败时回调的插入数为 0
 */
internal class TrackDataDbMainIOInsertTrackMetaBeanListInlinedExecuteClosure(
        private val io: TrackDataDbMainIO,
        private val metaBeans: List<ITrackMetaBean>,
        private val callback: ((Int) -> Unit)?
) : QueueTask.TaskRunnable() {

    override fun run() {
        // Stays 0 unless the whole transaction call returns without throwing.
        var insertCount = 0
        runCatching {
            io.tapDatabase.doTransaction(object : DatabaseTransaction {
                override fun onTransaction(db: DatabaseSession): Boolean {
                    io.classify(metaBeans).values
                            .forEach { insertBeans ->
                                db.insert(insertBeans, Database.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                            }
                    return true
                }
            })
            // Counts every bean, even ones skipped on conflict; for example, 5 beans with 2
            // conflicts still report 5.
            insertCount = metaBeans.size
        }
        // Placed after runCatching, so a failed insert still reaches the callback and endTask.
        callback?.invoke(insertCount)
        endTask()
    }

}
