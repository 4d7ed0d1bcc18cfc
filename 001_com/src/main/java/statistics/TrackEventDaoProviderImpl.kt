/*
 * Implements the same event store by forwarding each operation through ContentResolver.call on
 * ProviderContract.EVENT.uri. Each call packs appId and the operation's arguments into a Bundle
 * and names the remote method as a string. Events travel as JSON strings made by EventConverter,
 * and an entity class is sent as its eventNetType and uploadType integers. Counts come back under
 * the "count" key. Any exception is logged at debug level and turned into 0 or null, so callers
 * see a failure the same way as an empty result.
 */
package statistics

import android.content.Context
import android.os.Bundle
import app.statistics.getIntSafely
import app.statistics.getStringArrayListSafely
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEntity
import com.oplus.nearx.track.internal.utils.EventConverter
import com.oplus.nearx.track.internal.utils.logger
import provider.ProviderContract

internal class TrackEventDaoProviderImpl constructor(private val appId: Long, private val context: Context) : EventStore {

    internal companion object {
        private const val TAG = "TrackEventDaoProviderImpl"
    }


    override fun insertEvents(data: List<TrackEntity>): Int {
        return runCatching {
            val eventList = ArrayList<String>()
            data.forEach {
                // eventList keeps the order of data, one JSON string per entity.
                eventList.add(EventConverter.toJson(it).toString())
            }

            val response = context.contentResolver.call(
                ProviderContract.EVENT.uri,
                "insertEvent",
                null,
                Bundle().apply {
                    putLong("appId", appId)
                    putStringArrayList("eventList", eventList)
                })
            // A null response from the provider gives 0 rather than an error.
            response?.getIntSafely("count") ?: 0
        }.onFailure {
            logger.debug(TAG, "insertEvent: error=$it")
        }.getOrDefault(0)
    }

    override fun queryEventCount(dataType: Int, clazz: Class<out TrackEntity>): Int {
        return runCatching {
            val response = context.contentResolver.call(
                ProviderContract.EVENT.uri,
                "queryEventCount",
                null,
                Bundle().apply {
                    putLong("appId", appId)
                    putInt("dataType", dataType)
                    // The class object itself is not sent; only these two integers derived from it
                    // are.
                    putInt("eventNetType", EventConverter.eventNetType(clazz))
                    putInt("uploadType", EventConverter.uploadType(clazz))
                }
            )
            response?.getIntSafely("count") ?: 0
        }.onFailure {
            logger.debug(TAG, "queryEventCount: error=$it")
        }.getOrDefault(0)
    }


    override fun updateEvents(data: List<TrackEntity>): Int {
        return runCatching {
            val eventList = ArrayList<String>()
            data.forEach {
                eventList.add(EventConverter.toJson(it).toString())
            }
            // updateEvents maps to the provider's "removeEvent" method and sends whole serialized
            // events rather than a list of ids.
            val response = context.contentResolver.call(
                ProviderContract.EVENT.uri,
                "removeEvent",
                null,
                Bundle().apply {
                    putLong("appId", appId)
                    putStringArrayList("eventList", eventList)
                })
            response?.getIntSafely("count") ?: 0
        }.onFailure {
            logger.debug(TAG, "removeEvent: error=$it")
        }.getOrDefault(0)
    }

    override fun queryEvents(startIndex: Long, limit: Int, dataType: Int, clazz: Class<out TrackEntity>): List<TrackEntity>? {
        return runCatching {

            val response = context.contentResolver.call(
                ProviderContract.EVENT.uri,
                "queryEvent",
                null,
                Bundle().apply {
                    putLong("appId", appId)
                    putLong("startIndex", startIndex)
                    putInt("limit", limit)
                    putInt("dataType", dataType)
                    putInt("eventNetType", EventConverter.eventNetType(clazz))
                    putInt("uploadType", EventConverter.uploadType(clazz))
                })
            val data = response?.getStringArrayListSafely("queryData")

            // An absent or empty list gives null, not an empty list.
            if (data.isNullOrEmpty()) {
                null
            } else {
                val list = mutableListOf<TrackEntity>()
                data.forEach {
                    val trackEntity = EventConverter.fromJson(it)
                    // Strings that fromJson cannot turn into an entity are skipped, so the result
                    // can be shorter than queryData, or even empty if none convert.
                    if (trackEntity != null) {
                        list.add(trackEntity)
                    }
                }
                list
            }
        }.onFailure {
            // getOrNull makes any failure return null, the same value as an empty result.
            logger.debug(TAG, "queryEvent: error=$it")
        }.getOrNull()
    }

}
