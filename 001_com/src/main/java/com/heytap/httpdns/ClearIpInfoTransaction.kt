/*
 * Transaction callback that calls delete on the IpInfo table with an empty condition and always
 * returns true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import okhttp3.httpdns.IpInfo

/**
 * @Description 清除延迟表的数据
 */
class ClearIpInfoTransaction() : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", IpInfo::class.java)
        return true
    }
}
