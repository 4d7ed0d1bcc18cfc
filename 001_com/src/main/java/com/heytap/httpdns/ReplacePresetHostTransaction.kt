/*
 * Replaces the server host rows stored under one preset host with the given list, stamping each
 * entry with one carrier value first.
 */
package com.heytap.httpdns

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.TransactionCallback
import com.heytap.common.util.StringUtil
import com.heytap.httpdns.serverHost.ServerHostInfo

/**
 * 替换预设host对应的服务器数据
 */
class ReplacePresetHostTransaction(private val presetHost: String,
                                   private val serverHosts: List<ServerHostInfo>,
                                   private val carrier: String?) : TransactionCallback {
    override fun onTransaction(db: Database): Boolean {
        //删除三网后预设的所有IP数据
        db.delete("presetHost = '${escapeSql(presetHost)}'", ServerHostInfo::class.java)
        serverHosts.forEach {
            // This changes the caller's ServerHostInfo objects in place; every entry gets
            // StringUtil.normalize(carrier), overwriting its own carrier.
            it.carrier = StringUtil.normalize(carrier)
        }
        db.insert(serverHosts, Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        return true
    }
}
