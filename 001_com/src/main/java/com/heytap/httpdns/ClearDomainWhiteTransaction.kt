/*
 * Transaction callback that calls delete on the DomainWhiteEntity table with an empty condition,
 * then always returns true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.whilteList.DomainWhiteEntity

/**
 * @Description 清除白名单的数据
 */
class ClearDomainWhiteTransaction() : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", DomainWhiteEntity::class.java)
        return true
    }
}
