/*
 * Keeps tracking records in four ITrackMetaBean tables plus TrackAccountData statistics, all in
 * one database per module id, and serves them through the ITrackDataDbIO callback interface. Each
 * interface method posts a QueueTask.TaskRunnable that does the database work, passes the outcome
 * to the callback and calls endTask() as its last step. The clearOverdueData and
 * queryTrackMetaBeanList runnables call same-named synchronous overloads that take an NTP time or
 * no callback. Cleanup compares event_time against an NTP time rather than the device clock.
 * Errors thrown by the delete and update transactions are caught, so those methods still return or
 * report a count.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues

import com.heytap.baselib.database.Database
import com.heytap.baselib.database.DatabaseConfig
import com.heytap.baselib.database.DatabaseSession
import com.heytap.baselib.database.DatabaseTransaction
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO

import dbquery.QueryParams

internal class TrackDataDbMainIO(moduleId: Long) : ITrackDataDbIO {
    /**
     * The database name is built from moduleId, so moduleId 7 opens track_db_7; the five bean
     * classes listed are the tables it manages.
     */
    internal val tapDatabase = Database(
        GlobalConfigHelper.getContext(),
        DatabaseConfig(
            "track_db_$moduleId",
            DB_VERSION,
            arrayOf(
                TrackRealTimeBean::class.java,
                TrackCoreAllNetBean::class.java,
                TrackCoreWifiBean::class.java,
                TrackNotCoreBean::class.java,
                TrackAccountData::class.java
            )
        )
    ).apply {
        setWriteAheadLoggingEnabled(false)
    }

    /**
     * Every interface method posts its work here, and each runnable calls endTask() only after its
     * callback has run.
     */
    private val queueTask = QueueTask()

    companion object {
        const val DB_VERSION = 2
    }

    override fun insertTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(TrackDataDbMainIOInsertTrackMetaBeanListInlinedExecuteClosure(this, beanList, callBack))
    }

    override fun clearOverdueNotCoreData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(TrackDataDbMainIOClearOverdueNotCoreDataClosure2(this, overdueTime, callBack))
    }

    /**
     * Deletes TrackNotCoreBean rows whose event_time is earlier than ntpTime minus overdueTime;
     * with ntpTime 10000 and overdueTime 3000 the clause is event_time<7000. Returns the delete
     * count, or 0 if the transaction throws before the count is assigned.
     */
    fun clearOverdueNotCoreData(overdueTime: Long, ntpTime: Long): Int {
        var trackClear = 0
        try {
            tapDatabase.doTransaction(
                object : DatabaseTransaction {
                    override fun onTransaction(db: DatabaseSession): Boolean {
                        trackClear = db.delete(
                            "event_time<${ntpTime - overdueTime}",
                            TrackNotCoreBean::class.java
                        )
                        return true
                    }
                }
            )
        } catch (error: Throwable) {
        }

        return trackClear
    }

    override fun clearOverdueData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // endTask() sits inside the NTP callback, so the task finishes only after the
                // cleanup and callBack have run, whenever the time is delivered.
                NtpHelper.getNtpTime {
                    callBack?.invoke(clearOverdueData(overdueTime, it))
                    endTask()
                }
            }
        })
    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>,
        callBack: (List<T>?) -> Unit
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // The callback receives the synchronous query's result unchanged, which may be
                // null.
                callBack(queryTrackMetaBeanList(startIndex, limit, clazz))
                endTask()
            }
        })
    }

    override fun removeTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var effect = 0
                try {
                    tapDatabase.doTransaction(
                        object : DatabaseTransaction {
                            override fun onTransaction(db: DatabaseSession): Boolean {
                                // Each bean is deleted from the table of its own runtime class,
                                // matched by sequenceId, so one list may mix bean types.
                                beanList.forEach { bean ->
                                    db.delete("sequence_id='${bean.sequenceId}'", bean.javaClass);
                                }
                                return true
                            }
                        }
                    )
                    // effect is the list size once the whole transaction returned normally, not
                    // the summed per-row delete counts; a throw leaves it 0.
                    effect = beanList.size
                } catch (error: Throwable) {
                }

                callBack?.invoke(effect)

                endTask()
            }
        })
    }

    override fun updateUploadtryCount(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var effect = 0
                try {
                    tapDatabase.doTransaction(
                        object : DatabaseTransaction {
                            override fun onTransaction(db: DatabaseSession): Boolean {
                                // One ContentValues is reused and cleared for each bean, so only
                                // upload_try_count is written per row.
                                val values = ContentValues()
                                for (data in beanList) {
                                    values.clear()
                                    // The in-memory bean is incremented as well, so callers
                                    // holding these objects see the same count the row gets; a
                                    // bean at 2 becomes 3 in both.
                                    data.uploadTryCount = data.uploadTryCount + 1
                                    values.put("upload_try_count", data.uploadTryCount)
                                    db.update(values, "sequence_id='${data.sequenceId}'",data.javaClass)
                                }
                                return true
                            }
                        }
                    )
                    effect = beanList.size
                } catch (error: Throwable) {
                }

                callBack?.invoke(effect)

                endTask()
            }
        })
    }

    /**
     * Clears the three core tables with the same event_time cutoff as the not-core cleanup and
     * sums their delete counts, for example 4 real-time rows plus 1 wifi row gives 5.
     * TrackNotCoreBean and TrackAccountData rows are not touched here.
     */
    fun clearOverdueData(overdueTime: Long, ntpTime: Long): Int {
        var trackClear = 0
        try {
            tapDatabase.doTransaction(
                object : DatabaseTransaction {
                    override fun onTransaction(db: DatabaseSession): Boolean {
                        arrayOf(
                            TrackRealTimeBean::class.java,
                            TrackCoreAllNetBean::class.java,
                            TrackCoreWifiBean::class.java
                        ).forEach { bean: Class<out ITrackMetaBean> ->
                            trackClear += db.delete("event_time<${ntpTime - overdueTime}", bean)
                        }
                        return true
                    }
                }
            )
        } catch (error: Throwable) {
        }

        return trackClear
    }

    /**
     * Closing goes through queueTask like the other interface operations, instead of calling
     * tapDatabase.close() directly.
     */
    override fun close() {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                tapDatabase.close()
                endTask()
            }

        })
    }

    /**
     * Pages by row id: startIndex 5 with limit 20 selects up to 20 rows whose _id is 5 or more, in
     * ascending _id order; the limit is passed as a string.
     */
    fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>
    ): List<T>? {
        return tapDatabase.query(
            QueryParams(
                false,
                null,
                "_id >= $startIndex",
                null,
                "_id ASC",
                "$limit"
            ),
            clazz
        )
    }

    /**
     * Selects up to limit account rows whose end_time is at or before ntpTime, oldest end_time
     * first. A non-null result is handed to a transaction built from
     * TrackDataDbMainIOTakeoutAccountToUploadClosure1x1 before the same list is returned.
     */
    fun takeoutAccountToUpload(
        limit: Int,
        ntpTime: Long
    ): List<TrackAccountData>? {
        val query = tapDatabase.query(
            QueryParams(
                false,
                null,
                "end_time <= $ntpTime",
                null,
                "end_time ASC",
                "$limit"
            ),
            TrackAccountData::class.java
        )
        if (query != null) {
            tapDatabase.doTransaction(TrackDataDbMainIOTakeoutAccountToUploadClosure1x1(query))
        }
        return query
    }

    override fun takeoutAccountToUpload(limit: Int, callBack: (List<TrackAccountData>?) -> Unit) {
        queueTask.post(TrackDataDbMainIOTakeoutAccountToUploadClosure2(this, callBack, limit))
    }

    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        queueTask.post(object :QueueTask.TaskRunnable(){
            override fun run() {

                // single quotes in the reason are doubled so they stay inside the SQL literal
                val where =
                    "start_time=${trackAccountData.startTime} AND end_time=${trackAccountData.endTime} AND fail_request_reason='${trackAccountData.failRequestReason.toString().replace("'", "''")}'"
                // A stored row with the same start_time, end_time and fail_request_reason counts
                // as the same entry as the incoming data.
                val history: List<TrackAccountData>? = tapDatabase.query(
                    QueryParams(
                        false,null,
                        where,null,null,null
                    ),
                    TrackAccountData::class.java
                )
                if (history.isNullOrEmpty()) {
                    // With no match, the incoming data becomes a new row, inserted with
                    // TYPE_INSERT_IGNORE_ON_CONFLICT.
                    tapDatabase.insert(listOf(trackAccountData), Database.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                } else {

                    // On a match, the three counters are the incoming values plus those of the
                    // first stored row; for example, stored post_count 3 plus incoming 2 writes 5.
                    // The update reuses the same where clause, so every matching row receives
                    // these sums.
                    history[0].let { bean ->
                        tapDatabase.update(
                            ContentValues().apply {
                                put(
                                    "post_count",
                                    trackAccountData.postCount + bean.postCount
                                )
                                put(
                                    "success_request_count",
                                    trackAccountData.successRequestCount + bean.successRequestCount
                                )
                                put(
                                    "fail_request_count",
                                    trackAccountData.failRequestCount + bean.failRequestCount
                                )
                            },
                            where,
                            TrackAccountData::class.java
                        )
                    }
                }
                endTask()
            }
        })
    }

    /**
     * Groups beans by runtime class in first-seen order: [A1, B1, A2] becomes {A: [A1, A2], B:
     * [B1]}, and an empty list gives an empty map.
     */
    internal fun classify(beanList: List<ITrackMetaBean>): Map<Class<out ITrackMetaBean>, MutableList<ITrackMetaBean>> {
        val trackMetaBeanList = LinkedHashMap<Class<out ITrackMetaBean>, MutableList<ITrackMetaBean>>()
        for (bean in beanList) {
            val cls: Class<out ITrackMetaBean> = bean.javaClass
            if (trackMetaBeanList.containsKey(cls)) {
                trackMetaBeanList[cls]!!.add(bean)
            } else {
                trackMetaBeanList[cls] = mutableListOf<ITrackMetaBean>().apply { add(bean) }
            }
        }
        return trackMetaBeanList
    }
}
