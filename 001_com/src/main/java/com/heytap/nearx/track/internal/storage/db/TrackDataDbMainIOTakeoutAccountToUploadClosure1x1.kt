package com.heytap.nearx.track.internal.storage.db

import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

/**
 * 按起止时间删除给定的账号数据
 */
internal class TrackDataDbMainIOTakeoutAccountToUploadClosure1x1(private val accounts: List<TrackAccountData>) : IDbTransactionCallback {

    override fun onTransaction(db: ITapDatabase): Boolean {
        accounts.forEach {
            // Rows are matched only on start and end time, so any stored row with the same pair is
            // deleted.
            val whereStr =
                    "start_time=${it.startTime} AND" +
                            " end_time=${it.endTime}"
            // The table is chosen from the runtime class of each account object.
            db.delete(whereStr, it::class.java)
        }
        return true
    }
}
