/*
 * Transaction callback that calls delete on the ServerHostInfo table with an empty condition and
 * always returns true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.serverHost.ServerHostInfo

/**
 * @Description 清除三网预设的数据
 */
class ClearServerHostTransaction() : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", ServerHostInfo::class.java)
        return true
    }
}
