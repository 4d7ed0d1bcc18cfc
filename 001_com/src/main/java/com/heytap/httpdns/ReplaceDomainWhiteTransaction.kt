/*
 * Replaces the entire white list: it calls delete on DomainWhiteEntity with an empty condition,
 * then inserts the given list with replace on conflict, returning true.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.whilteList.DomainWhiteEntity

/**
 * @Description: 缓存白名单插入指定数据,删除以前的数据
 */
class ReplaceDomainWhiteTransaction(private val list: List<DomainWhiteEntity>) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        db.delete("", DomainWhiteEntity::class.java)
        db.insert(list, Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        return true
    }
}
