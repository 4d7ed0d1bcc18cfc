/*
 * Transaction callback that calls delete on the DomainUnitEntity table with an empty condition,
 * then always returns true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.domainUnit.DomainUnitEntity

/**
 * @Description 清除特殊域名缓存表数据
 */
class ClearDomainUnitTransaction() : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", DomainUnitEntity::class.java)
        return true
    }
}
