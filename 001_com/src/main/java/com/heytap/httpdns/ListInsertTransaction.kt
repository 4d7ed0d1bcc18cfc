/*
 * Transaction callback that inserts the whole list in one call, replacing on conflict, and returns
 * true without deleting first.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback

/**
 * 批量插入数据,冲突时替换
 */
class ListInsertTransaction(private val list: List<Any>) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.insert(list, Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        return true
    }
}
