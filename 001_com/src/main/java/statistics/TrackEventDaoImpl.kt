/*
 * Stores tracking events for one appId in a local database behind the EventStore interface. Before
 * each insert, the database file size is checked against the SDK's per-app limit. At or over that
 * limit, deleteOldestEventsForSpace gathers up to 100 of the oldest rows and passes them to
 * updateEvents. TECH rows are taken before BIZ rows, and the batch's own class is tried before the
 * other listed classes. The batch is written only if that step reports at least one row. Batches
 * are split by runtime class, so each class is written in its own call, and all database work runs
 * under one shared lock.
 */
package statistics

import android.os.SystemClock
import com.heytap.baselib.database.g_2
import com.heytap.baselib.database.i_2
import com.oplus.nearx.track.TrackSdk
import com.oplus.nearx.track.internal.common.TrackBizType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEntity
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.logger
import query.QueryParam
import java.io.File

internal class TrackEventDaoImpl constructor(private val appId: Long, private val database: i_2, private val databaseFile: File) : EventStore {


    internal companion object {
        private const val TAG = "Track.TrackEventDaoImpl"
    }

    /**
     * Guards each database call on this instance. JVM monitors are reentrant, so insertEvents can
     * hold it while updateEvents takes it again during space reclamation.
     */
    private val lock = Any()

    private fun isDatabaseFull(): Boolean {
        return if (databaseFile.exists()) {
            // Length is in bytes, and the log converts it to megabytes (5242880 bytes prints
            // 5.0M). The limit check compares raw bytes and treats reaching the limit as full.
            logger.debug(TAG, "database size is:" + (databaseFile.length() / (1024f * 1024f)) + "M")
            (databaseFile.length() >= TrackSdk.get(appId).databaseLimit())
        } else {
            // A missing file counts as having room, so no reclamation happens before the file
            // exists.
            false
        }
    }

    //区分事件类型
    private fun groupByClass(list: List<TrackEntity>): Map<Class<out TrackEntity>, List<TrackEntity>> {
        // mutableMapOf keeps insertion order, so groups follow each class's first appearance:
        // [Wifi a, AllNet b, Wifi c] gives Wifi with [a, c] and then AllNet with [b].
        return mutableMapOf<Class<out TrackEntity>, MutableList<TrackEntity>>().apply {
            list.forEach {
                val clazz = it::class.java

                if (containsKey(clazz)) {
                    get(clazz)!!.add(it)
                } else {
                    put(clazz, mutableListOf(it))
                }
            }
        }
    }

    private fun deleteOldestEvents(deleteSize: Int, clazz: Class<out TrackEntity>, selection: String): Int {
        return runCatching {
            // Asks for up to deleteSize rows of clazz matching selection, oldest event_time first.
            // The limit travels as a string, so a request for 70 becomes "70".
            val queryCondition = QueryParam(false, null, selection, null, null, null, "event_time ASC", deleteSize.toString())
            val list = database.f(queryCondition, clazz)
            // Returns what updateEvents reports, which is the size of the list it was given. A
            // null list, or any exception, counts as 0.
            list?.let { updateEvents(it) } ?: 0
        }.getOrDefault(0)
    }

    private fun deleteOldestEventsForSpace(list: List<TrackEntity>): Int {
        var totalDelNum = 0
        // The batch's own class is tried first, so the loops skip it here to avoid asking it
        // twice.
        val clsList = listOf(TrackEventHashWifi::class.java, TrackEventHashAllNet::class.java, TrackEventWifi::class.java
                , TrackEventAllNet::class.java, TrackEventRealTime::class.java)

        val delNum = 100
        var startTime = SystemClock.elapsedRealtime()
        //优先删除TECH类型事件
        var selection = "data_type = ${TrackBizType.TECH.value}"
        // Needs a non-empty list, which insertEvents ensures before calling.
        totalDelNum = deleteOldestEvents(delNum, list[0]::class.java, selection)
        for (i in clsList.indices) {
            if (totalDelNum >= delNum) {
                break
            }
            if (clsList[i] != list[0]::class.java) {
                // Only the shortfall is requested: if the first class yields 30, the next is asked
                // for 70, and the loop stops once 100 is reached.
                totalDelNum += deleteOldestEvents(delNum - totalDelNum, clsList[i], selection)
            }
        }
        logger.debug("TrackRecord", "appId=[$appId], deleted [$totalDelNum] TECH oldest events. 耗时:${SystemClock.elapsedRealtime() - startTime} ms")

        //TECH事件删除数量不足时，再删除BIZ事件
        if (totalDelNum < delNum) {
            startTime = SystemClock.elapsedRealtime()
            selection = "data_type = ${TrackBizType.BIZ.value}"
            // BIZ rows are reached only when the TECH pass gave fewer than 100. The total keeps
            // counting from the TECH pass.
            totalDelNum += deleteOldestEvents(delNum - totalDelNum, list[0]::class.java, selection)
            for (i in clsList.indices) {
                if (totalDelNum >= delNum) {
                    break
                }
                if (clsList[i] != list[0]::class.java) {
                    totalDelNum += deleteOldestEvents(delNum - totalDelNum, clsList[i], selection)
                }
            }
            logger.debug("TrackRecord", "appId=[$appId], deleted [$totalDelNum] BIZ oldest events. 耗时:${SystemClock.elapsedRealtime() - startTime} ms")
        }
        return totalDelNum
    }

    private fun insertTrackMetaBeans(list: List<TrackEntity>): Int {
        return runCatching {
            val groupBy = groupByClass(list)
            groupBy.values.forEach {
                // Each class group is written in its own call with the insert-ignore-on-conflict
                // type, and only the first element of the result is logged.
                val resultArray = database.l(it, g_2.a_2.TYPE_INSERT_IGNORE_ON_CONFLICT)
                logger.debug(TAG, "appId[$appId] insertTrackMetaBean array=${resultArray?.get(0)}")
            }
            // Reports the input size whenever no exception is thrown, not a count read from the
            // results. An exception in any group makes the whole call report 0.
            list.size
        }.getOrDefault(0)
    }

    override fun insertEvents(data: List<TrackEntity>): Int {
        logger.info(TAG, "insert ITrackEventList:${data.size}")
        if (data.isEmpty()) {
            return 0
        }
        synchronized(lock) {
            if (isDatabaseFull()) {
                logger.info(TAG, "There is not enough space left on the device to store events, so will delete 100 oldest events")
                // If this reports 0, the batch is not written and insertEvents returns 0.
                val delNum = deleteOldestEventsForSpace(data)
                if (delNum > 0) {
                    return insertTrackMetaBeans(data)
                } else {
                    return 0
                }
            } else {
                return insertTrackMetaBeans(data)
            }
        }
    }

    override fun queryEventCount(dataType: Int, clazz: Class<out TrackEntity>): Int {
        return synchronized(lock) {
            val count = database.h(clazz, "data_type=$dataType")
            count
        }
    }


    override fun updateEvents(data: List<TrackEntity>): Int {
        if (data.isNullOrEmpty()) {
            logger.debug("TrackRecord", "appId=[${appId}], delete event data is null or empty.")
            return 0
        }
        synchronized(lock) {
            return runCatching {
                val idSB = StringBuilder()
                data.forEach {
                    idSB.append(it._id).append(",")
                }
                // Drops the trailing comma, so ids 3, 7, 9 become "3,7,9" and the selection is
                // "_id in (3,7,9)". The empty check above keeps this from running on an empty
                // builder.
                val ids = idSB.substring(0, idSB.length - 1)
                val selection = "_id in (${ids})"
                // Every row is targeted under the first element's class, so a mixed-class list
                // would be sent under that one class. The returned count is data.size, not a value
                // from the database.
                database.d(selection, data[0]::class.java)
                data.size
            }.getOrDefault(0)
        }
    }

    override fun queryEvents(startIndex: Long, limit: Int, dataType: Int, clazz: Class<out TrackEntity>): List<TrackEntity>? {
        logger.debug(TAG, "appId[$appId]  queryTrackMetaBeanList start, clazz=${clazz.simpleName}")
        synchronized(lock) {
            // Selects rows of one data_type whose _id is at or above startIndex, in ascending _id
            // order, with at most limit rows.
            val queryCondition = QueryParam(false, null, "_id >= $startIndex AND data_type=$dataType", null, null, null, "_id ASC", limit.toString())
            val list = database.f(queryCondition, clazz)
            return list
        }
    }
}
