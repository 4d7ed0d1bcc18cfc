/*
 * Replaces the stored configuration for one host, carrier and dnsType together with its IP list,
 * deleting the matching AddressInfo and IpInfo rows before inserting.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.httpdns.dnsList.AddressInfo
import okhttp3.httpdns.IpInfo

/**
 * @Description: 解析配置数据插入
 */
class ReplaceAddressInfoTransaction(private val info: AddressInfo) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {

        //删除旧的解析配置
        db.delete("host = '${escapeSql(info.host)}' AND carrier = '${escapeSql(info.carrier)}' AND dnsType = '${info.dnsType}'", AddressInfo::class.java)
        db.insert(listOf(info), Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        // IpInfo rows with the same key are removed before ipList is inserted, so IPs missing from
        // the new list do not linger.
        db.delete("host = '${escapeSql(info.host)}' AND carrier = '${escapeSql(info.carrier)}' AND dnsType = '${info.dnsType}'", IpInfo::class.java)
        db.insert(info.ipList, Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        return true
    }
}
