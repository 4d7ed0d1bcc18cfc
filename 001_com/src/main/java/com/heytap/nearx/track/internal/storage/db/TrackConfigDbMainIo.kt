/*
 * Stores per-module configuration and module id records in a local database, and runs every read
 * and write as a task posted to one QueueTask. Each task calls its callback once the database work
 * is done and then calls endTask. Module ids are also kept in an in-memory set. That set is filled
 * by the first successful queryModuleIds, and insertOrUpdateModuleIdData adds to it only after it
 * exists.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.baselib.database.Database
import com.heytap.baselib.database.Database.InsertType
import com.heytap.baselib.database.DatabaseConfig
import dbquery.QueryParams
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo

internal class TrackConfigDbMainIo : ITrackConfigDbIo {
    /**
     * Opened lazily, so the database is created on the first use of tapDatabase inside a queued
     * task rather than when the object is constructed; it declares tables for ModuleConfig and
     * ModuleIdData at schema version DB_VERSION.
     */
    private val tapDatabaseDelegate = lazy {
        Database(
            GlobalConfigHelper.getContext(),
            DatabaseConfig(
                "track_db_common",
                DB_VERSION,
                arrayOf(ModuleConfig::class.java, ModuleIdData::class.java)
            )
        )
    }

    private val tapDatabase by tapDatabaseDelegate

    private val queueTask = QueueTask()

    /**
     * Null until queryModuleIds loads the ids from the table; after that, queryModuleIds answers
     * from this set without posting a task.
     */
    private var moduleIdsCache: HashSet<Long>? = null

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val oldBean = tapDatabase.query(
                    QueryParams(selection = "module_id=${config.moduleId}"),
                    ModuleConfig::class.java
                )?.ifEmpty { null }

                // when (null) matches the branch whose value equals null, so no stored row (the
                // database answers an empty list, taken as null here) inserts and a found one updates.
                when (null) {
                    oldBean -> // insert
                        tapDatabase.insert(listOf(config), InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)

                    else -> {
                        // An update rewrites only these four columns, matched by module_id; any
                        // other fields of config are not written.
                        val values = ContentValues()
                        values.put("url", config.url)
                        values.put("head_property", config.headProperty)
                        values.put("event_property", config.eventProperty)
                        values.put("channel", config.channel)
                        // update
                        tapDatabase.update(values, "module_id=${config.moduleId}", config.javaClass)
                    }
                }
                // The callback runs after the insert or update, and before endTask.
                callBack?.invoke()
                endTask()
            }
        })
    }

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                callBack?.invoke(
                    tapDatabase.query(
                        QueryParams(selection = "module_id='$moduleId'"),
                        ModuleConfig::class.java
                    )?.firstOrNull()
                )
                endTask()
            }
        })
    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // endTask is reached only inside the NTP callback, so this task finishes only
                // after a time has been delivered and the row has been written.
                NtpHelper.getNtpTime { ntpTime ->
                    run {
                        val oldBean = tapDatabase.query(
                            QueryParams(selection = "module_id=${idData.moduleId}"),
                            ModuleIdData::class.java
                        )?.ifEmpty { null }

                        when (null) {
                            oldBean -> // insert
                            {
                                // A new row takes the same NTP time for both stamps; for example,
                                // ntpTime 1000 gives createTime = updateTime = 1000.
                                idData.createTime = ntpTime
                                idData.updateTime = idData.createTime

                                tapDatabase.insert(
                                    listOf(idData),
                                    InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                                )
                            }

                            else -> {
                                // An existing row only has update_time refreshed; createTime and
                                // the other fields of idData are not written.
                                val values = ContentValues()
                                values.put("update_time", ntpTime)
                                // update
                                tapDatabase.update(values, "module_id=${idData.moduleId}", idData.javaClass)
                            }
                        }
                        // Does nothing while the cache is unloaded, and the new id is picked up
                        // from the table on the first load.
                        moduleIdsCache?.add(idData.moduleId)

                        callBack?.invoke()
                        endTask()
                    }
                }
            }
        })
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        // On a cache hit the callback runs directly on the calling thread, and no task is queued.
        moduleIdsCache?.let {
            callBack(it)
        } ?: queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // A null query result passes null to the callback and leaves the cache null, so
                // the next call queries again. An empty list gives an empty set, which is then
                // cached. Rows with ids 3, 3 and 5 give {3, 5}.
                callBack(tapDatabase.query(
                    QueryParams(),
                    ModuleIdData::class.java
                )?.map {
                    it.moduleId
                }?.run {
                    toSet().also {
                        // The cache is a new HashSet built from the set that is passed to the
                        // callback.
                        moduleIdsCache = HashSet(it)
                    }
                })
                endTask()
            }
        })
    }

    companion object {
        const val DB_VERSION = 1
    }
}
