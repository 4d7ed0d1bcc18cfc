/*
 * Deletes DomainUnitEntity rows for a host, narrowed by aug when one is given, building the
 * condition by string interpolation. escapeSql doubles every single quote, so it's becomes it''s
 * inside the quoted literal, and a null value becomes the text null.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.domainUnit.DomainUnitEntity

/**
 * 转义SQL字符串中的单引号
 */
internal fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

/**
 * 删除指定host(及aug)的特殊域名缓存数据
 */
class DeleteDomainUnitTransaction(private val aug: String?,
                                  private val host: String) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        //如果aug为空,则删除对应host的数据
        if (aug.isNullOrEmpty()) {
            db.delete("host = '${escapeSql(host)}'", DomainUnitEntity::class.java)
        } else {
            // A non-empty aug limits the delete to rows whose host and aug both match.
            db.delete("host='${escapeSql(host)}' and aug='${escapeSql(aug)}'", DomainUnitEntity::class.java)
        }
        return true
    }
}
