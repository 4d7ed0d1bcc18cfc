/*
 * Transaction callback that calls delete on the AddressInfo table with an empty condition and
 * always returns true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.dnsList.AddressInfo

/**
 * @Description 清除解析配置表的数据
 */
class ClearAddressInfoTransaction() : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", AddressInfo::class.java)
        return true
    }
}
