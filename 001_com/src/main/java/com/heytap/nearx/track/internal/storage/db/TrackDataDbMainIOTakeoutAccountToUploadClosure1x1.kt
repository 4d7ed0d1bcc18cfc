/*
 * Transaction body that, for each given account, deletes rows of that account's class whose
 * start_time and end_time both match it.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.DatabaseSession
import com.heytap.baselib.database.DatabaseTransaction
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

/**
 * 按起止时间删除给定的账号数据
 */
internal class TrackDataDbMainIOTakeoutAccountToUploadClosure1x1(private val accounts: List<TrackAccountData>) : DatabaseTransaction {

    override fun onTransaction(db: DatabaseSession): Boolean {
        accounts.forEach {
            // Times go straight into the where clause; startTime 100 and endTime 200 give
            // "start_time=100 AND end_time=200".
            val whereStr =
                    "start_time=${it.startTime} AND" +
                            " end_time=${it.endTime}"
            db.delete(whereStr, it::class.java)
        }
        // Returns true for every input, including an empty list.
        return true
    }
}
