/*
 * Replaces IpInfo rows per host, carrier and dnsType key with the given batch.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import okhttp3.httpdns.IpInfo

/**
 * @Description: ip延迟表数据插入
 */
class ReplaceIpInfoTransaction(private val list: List<IpInfo>) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        list.forEach {
            db.delete("host = '${escapeSql(it.host)}' AND carrier = '${escapeSql(it.carrier)}' AND dnsType = '${it.dnsType}'", IpInfo::class.java)
        }
        // Inserting only after every delete keeps one entry's rows from being removed by a later
        // entry with the same key.
        db.insert(list, Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        return true
    }
}
