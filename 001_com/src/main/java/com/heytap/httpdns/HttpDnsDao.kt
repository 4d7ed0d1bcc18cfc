/*
 * Persists HTTP DNS state in one local database: server host lists, a domain white list, domain
 * unit sets, address records and the IP entries behind them. A lazily created singleton owns a
 * single Database whose file name depends on processFlag, and each public method wraps one query
 * or one transaction. On any exception a method logs a warning and returns null, an empty
 * collection or nothing, so callers never see the exception. Reads bind their arguments as
 * placeholders, while the inline delete and update selections splice values in through sqlValue.
 * Address records are filled in memory with IP rows that share their host, dnsType and carrier.
 */
package com.heytap.httpdns

import android.content.ContentValues
import android.content.Context
import com.heytap.baselib.database.Database
import com.heytap.baselib.database.DatabaseConfig
import com.heytap.baselib.database.DatabaseSession
import com.heytap.baselib.database.DatabaseTransaction
import com.heytap.common.Logger
import com.heytap.common.bean.DnsType
import com.heytap.common.util.StringUtil
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.domainUnit.DomainUnitEntity
import com.heytap.httpdns.serverHost.ServerHostInfo
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import dbquery.QueryParams
import okhttp3.httpdns.IpInfo

/**
 * The constructor is private, so instances come only from getInstance; processFlag affects nothing
 * but the database file name.
 */
internal class HttpDnsDao private constructor(
        val context: Context, private val logger: Logger? = null, processFlag: String? = ""
) {

    /**
     * Read only by the dbName initializer, so a change after the first database access has no
     * effect.
     */
    private var processFlag: String? = processFlag

    companion object {
        const val TAG = "HttpDnsDao"
        const val DB_VERSION = 1
        const val DB_NAME_BASE = "net_okhttp_v3"
        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully built
         * instance to other threads.
         */
        @Volatile
        private var instance: HttpDnsDao? = null

        /**
         * Reading instance?.database forces the lazy Database to be created if it does not exist
         * yet, and then closes it. Clearing the singleton means the next getInstance builds a new
         * DAO, which opens a new Database.
         */
        fun close() {
            instance?.database?.close()
            instance = null
        }

        /**
         * Double-checked locking. The arguments take effect only on the call that creates the
         * instance; later calls return the existing DAO even if they pass a different context,
         * logger or processFlag.
         */
        fun getInstance(context: Context, logger: Logger? = null, processFlag: String? = "",
                        appIdSuffix: String = ""

        ): HttpDnsDao {
            if (instance == null) {
                synchronized(HttpDnsDao::class.java) {
                    if (instance == null) {
                        instance = HttpDnsDao(context, logger,
                                processFlag)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Example: processFlag "push" gives "net_okhttp_v3_push.db", while null or "" gives
     * "net_okhttp_v3.db", so each process flag gets its own file.
     */
    private val dbName by lazy {
        if (!processFlag.isNullOrEmpty()) {
            DB_NAME_BASE + "_" + processFlag + ".db"
        } else {
            DB_NAME_BASE + ".db"
        }
    }

    /**
     * Opened on first use by any DAO method; the entity classes listed here are the classes the
     * database is configured with, at version DB_VERSION.
     */
    val database: Database by lazy {
        Database(
                context,
                DatabaseConfig(
                        dbName,
                        DB_VERSION,
                        arrayOf(
                                DomainUnitEntity::class.java,
                                DomainWhiteEntity::class.java,
                                ServerHostInfo::class.java,
                                IpInfo::class.java,
                                DomainUnitEntity::class.java,
                                AddressInfo::class.java
                        )
                )
        )
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private fun sqlValue(value: Any?): String = value.toString().replace("'", "''")

    /**
     * The host is bound to the presetHost placeholder. A null result can mean either a failed
     * query or a null returned by query, and callers cannot tell the two apart.
     */
    fun queryServerListByHost(host: String): List<ServerHostInfo>? {
        return try {
            database.query(
                    QueryParams(
                            false, null, "presetHost = ?", arrayOf(host)
                    ), ServerHostInfo::class.java
            )
        } catch (e: Exception) {
            logger?.warn(TAG, "queryServerListByHost sqlite error")
            null
        }
    }

    /**
     * Delegates the write to a transaction object; failures are only logged, so the caller gets no
     * signal.
     */
    fun updateAddressInfo(addressInfo: AddressInfo) {
        try {
            database.doTransaction(ReplaceAddressInfoTransaction(addressInfo))
        } catch (e: Exception) {
            logger?.warn(TAG, "updateAddressInfos sqlite error")
        }
    }

    /**
     * Delete and insert run in one transaction. When aug is null or empty, every unit row for the
     * host is removed; otherwise only the row with the same host and aug is removed. Then setInfo
     * is inserted with replace-on-conflict. Example: aug null → nullToEmpty gives "" → "host =
     * '…'" deletes all of that host's units before the insert.
     */
    fun updateDnUnitSet(setInfo: DomainUnitEntity) {
        try {
            var host = setInfo.host
            database.doTransaction(object : DatabaseTransaction {
                override fun onTransaction(db: DatabaseSession): Boolean {
                    val del: Int
                    if (StringUtil.nullToEmpty(setInfo.aug).isEmpty()) {
                        del = db.delete("host = '${sqlValue(host)}'", DomainUnitEntity::class.java)
                    } else {
                        del = db.delete("host='${sqlValue(host)}' and aug='${sqlValue(setInfo.aug)}'", DomainUnitEntity::class.java)
                    }
                    val ls = db.insert(listOf(setInfo), Database.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
                    logger?.debug(TAG, "updateDnUnitSet del ${setInfo}: $del" + " and insertRet:${ls?.last()}")
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.warn(TAG, "updateDnUnitSet sqlite error")
        }
    }

    /**
     * Changes only failCount, failTime and failMsg on rows that already exist and match all six
     * key columns. An entry with no matching row is not inserted.
     */
    fun updateIpInfo(ipList: List<IpInfo>) {
        try {
            database.doTransaction(object : DatabaseTransaction {
                override fun onTransaction(db: DatabaseSession): Boolean {
                    ipList.forEach {
                        val cv = ContentValues()
                        cv.put("failCount", it.failCount)
                        cv.put("failTime", it.failTime)
                        cv.put("failMsg", it.failMsg)
                        // Values are spliced in through sqlValue, which calls toString, so a null
                        // field becomes the text 'null' and is not compared as SQL NULL.
                        val a1 = db.update(
                                cv, "host = '${sqlValue(it.host)}' AND "
                                + "carrier = '${sqlValue(it.carrier)}' AND "
                                + "dnsType = '${sqlValue(it.dnsType)}' AND "
                                + "ip = '${sqlValue(it.ip)}' AND "
                                + "port = '${sqlValue(it.port)}' AND "
                                + "dn_unit_set = '${sqlValue(it.dnUnitSet)}'", IpInfo::class.java
                        )
                        logger?.warn(TAG, "updateIpInfo $it result $a1")
                    }

                    return true
                }
            })
        } catch (e: Exception) {
            logger?.warn(TAG, "updateIpInfo sqlite error")
        }
    }

    /**
     * The nullable carrier is passed straight to the transaction together with the preset host and
     * its list.
     */
    fun updateServerHostList(presetHost: String, carrier: String?, list: List<ServerHostInfo>) {
        try {
            database.doTransaction(ReplacePresetHostTransaction(presetHost, list, carrier))
        } catch (e: Exception) {
            logger?.warn(TAG, "updateServerHostList sqlite error")
        }
    }

    /**
     * Hands the whole white list to a single transaction; failures are only logged.
     */
    fun updateWhiteDomainList(dnList: List<DomainWhiteEntity>) {
        try {
            database.doTransaction(ReplaceDomainWhiteTransaction(dnList))
        } catch (e: Exception) {
            logger?.warn(TAG, "updateWhiteDomainList sqlite error")
        }
    }

    /**
     * Inserts the given entries through a list-insert transaction and leaves existing rows
     * untouched.
     */
    fun addWhiteList(dnList: List<DomainWhiteEntity>) {
        try {
            database.doTransaction(ListInsertTransaction(dnList))
        } catch (e: Exception) {
            logger?.warn(TAG, "addWhiteList sqlite error")
        }
    }

    /**
     * Clears stored address records in one transaction; errors are logged and swallowed.
     */
    fun clearAddressInfoList() {
        try {
            database.doTransaction(ClearAddressInfoTransaction())
        } catch (e: Exception) {
            logger?.warn(TAG, "clearAddressInfoList sqlite error")
        }
    }

    /**
     * Uses the same host/aug delete rule as updateDnUnitSet but inserts nothing afterwards. An
     * empty aug removes every unit for the host.
     */
    fun clearDnUnitSet(host: String, aug: String) {
        try {
            database.doTransaction(object : DatabaseTransaction {
                override fun onTransaction(db: DatabaseSession): Boolean {
                    val del: Int
                    if (StringUtil.nullToEmpty(aug).isEmpty()) {
                        del = db.delete("host = '${sqlValue(host)}'", DomainUnitEntity::class.java)
                    } else {
                        del = db.delete("host='${sqlValue(host)}' and aug='${sqlValue(aug)}'", DomainUnitEntity::class.java)
                    }
                    logger?.debug(TAG, "updateDnUnitSet del $host: $del")
                    return true
                }

            })
        } catch (e: Exception) {
            logger?.warn(TAG, "clearDnUnitSet sqlite error")
        }
    }
    /**
     * Empties the stored IP entries; errors are logged and swallowed.
     */
    fun clearIpInfoList() {
        try {
            database.doTransaction(ClearIpInfoTransaction())
        } catch (e: Exception) {
            logger?.warn(TAG, "clearIpInfolist sqlite error")
        }
    }

    fun clearWhiteList() {
        try {
            database.doTransaction(ClearDomainWhiteTransaction())
        } catch (e: Exception) {
            logger?.warn(TAG, "clearWhiteList sqlite error")
        }
    }

    /**
     * Removes all domain unit rows, whatever their host or aug.
     */
    fun dropAllUnitData() {
        try {
            database.doTransaction(ClearDomainUnitTransaction())
        } catch (e: Exception) {
            logger?.warn(TAG, "dropAllUnitData sqlite error")
        }
    }

    /**
     * The transaction constructor takes aug before host, the reverse of this method's parameter
     * order.
     */
    fun dropDnUnit(host: String, aug: String?) {
        try {
            database.doTransaction(DeleteDomainUnitTransaction(aug,host))
        } catch (e: Exception) {
            logger?.warn(TAG, "dropDnUnit sqlite error")
        }
    }

    /**
     * Clears every stored server host entry in one transaction.
     */
    fun dropServerList() {
        try {
            database.doTransaction(ClearServerHostTransaction())
        } catch (e: Exception) {
            logger?.warn(TAG, "dropServerList sqlite error")
        }
    }

    /**
     * A null result and an exception both come back as an empty list, so an empty list can mean no
     * rows or a failure.
     */
    fun getAllDnUnitSet(): List<DomainUnitEntity> {
        return try {
            database.query(QueryParams(), DomainUnitEntity::class.java) ?: emptyList()
        } catch (e: Exception) {
            logger?.warn(TAG, "getAllDnUnitSet sqlite error")
            emptyList()
        }
    }

    /**
     * Returns every unit for the host, whatever its aug value.
     */
    fun getDnUnitSet(host: String): List<DomainUnitEntity> {
        return try {
            database.query(
                    QueryParams(
                            false, null, "host = ?", arrayOf(host)
                    ), DomainUnitEntity::class.java
            ) ?: emptyList()
        } catch (e: Exception) {
            logger?.warn(TAG, "getDnUnitSet sqlite error")
            emptyList()
        }
    }

    /**
     * Returns all white list rows; null and failures both become an empty list.
     */
    fun getWhiteDomainList(): List<DomainWhiteEntity> {
        return try {
            database.query(QueryParams(), DomainWhiteEntity::class.java) ?: emptyList()
        } catch (e: Exception) {
            logger?.warn(TAG, "getWhiteDomainList sqlite error")
            emptyList()
        }
    }

    /**
     * Delegates the insert-or-replace of IP rows to a transaction; errors are logged and
     * swallowed.
     */
    fun insertOrReplaceIpInfo(ipList: List<IpInfo>) {
        try {
            database.doTransaction(ReplaceIpInfoTransaction(ipList))
        } catch (e: Exception) {
            logger?.warn(TAG, "insertOrReplaceIpInfo sqlite error")
        }
    }
    /**
     * Runs one extra IP query per address record. The results are appended to each record's
     * ipList, which is not cleared first as it is in queryAddressInfoList. If one IP query fails,
     * it returns null and that record keeps its current list.
     */
    fun queryAddressInfoAll(): List<AddressInfo>? {
        try {
            val addressInfos = database.query(QueryParams(), AddressInfo::class.java)
            addressInfos?.forEach {
                val ips = queryIpInfoList(
                        it.host,
                        DnsType.fromValue(it.dnsType),
                        it.carrier
                )
                if (ips != null) {
                    it.ipList.addAll(ips)
                }
            }
            return addressInfos
        } catch (e: Exception) {
            logger?.warn(TAG, "queryAddressInfoAll sqlite error")
            return null
        }
    }
    /**
     * Only the first matching record is used. Its ipList is replaced only when the IP query
     * succeeds; when that query returns null, the record comes back with whatever list it was
     * loaded with.
     */
    fun queryAddressInfoList(host: String, dnsType: DnsType, carrier: String): AddressInfo? {
        try {
            val addressInfo = database.query(
                    QueryParams(
                            false,
                            null,
                    "host = ? AND dnsType = ? AND carrier = ?",
                            arrayOf(host, dnsType.value().toString(), carrier)
                    ),
                    AddressInfo::class.java
            )?.firstOrNull()
            val ips = queryIpInfoList(host, dnsType, carrier)
            if (addressInfo != null) {
                if (ips != null) {
                    addressInfo.ipList.clear()
                    addressInfo.ipList.addAll(ips)
                }
            }
            return addressInfo
        } catch (e: Exception) {
            logger?.warn(TAG, "queryAddressInfoList sqlite error")
            return null
        }
    }

    /**
     * The map key joins host and carrier with no separator. Example: host "a.com" and carrier
     * "cmcc" give the key "a.comcmcc", and all IP rows of that pair land in one list.
     */
    fun queryIpInfoByType(dnsType: DnsType): Map<String, List<IpInfo>> {
        try {
            val ipInfos = database.query(
                QueryParams(
                    false,
                    null,
                    "dnsType = ?",
                    arrayOf(dnsType.value().toString())
                ),
                IpInfo::class.java
            )
            return ipInfos?.groupBy {
                it.host + it.carrier
            } ?: emptyMap()
        } catch (e: Exception) {
            logger?.warn(TAG, "queryIpInfoByType sqlite error")
            return emptyMap()
        }
    }

    /**
     * dnsType is matched by the text form of its value(), the same form queryAddressInfoList and
     * queryIpInfoByType bind.
     */
    fun queryIpInfoList(host: String, dnsType: DnsType, carrier: String): List<IpInfo>? {
        try {
            return database.query(
            QueryParams(
                    false,
                    null,
            "host = ? AND dnsType = ? AND carrier = ?",
                    arrayOf(host, dnsType.value().toString(), carrier)
            ),
                    IpInfo::class.java
            )
        } catch (e: Exception) {
            logger?.warn(TAG, "queryIpInfoList sqlite error")
            return null
        }
    }

    /**
     * Returns every server host row with no filter; null on failure.
     */
    fun queryServerHostList(): List<ServerHostInfo>? {
        try {
            return database.query(QueryParams(), ServerHostInfo::class.java)
        } catch (e: Exception) {
            logger?.warn(TAG, "queryServerHostList sqlite error")
            return null
        }
    }
}
