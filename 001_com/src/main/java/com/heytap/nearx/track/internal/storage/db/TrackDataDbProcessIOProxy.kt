/*
 * Forwards track-data database operations from this process to a content provider. Writes are sent
 * with ContentResolver.update on a URI of the form base/moduleId/methodName. List items are packed
 * into ContentValues as JSON strings keyed by index, alongside a "size" and a "callbackID". Each
 * callback is stored in CallbackInvokeManager under an integer id, and the provider's change
 * notifications carry that id back. The content observer then runs the matching callback on the
 * same QueueTask. Queries use ContentResolver.query and rebuild beans from cursor columns by
 * position. Each posted task calls endTask once its work, including any asynchronous part, is
 * finished.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentResolver
import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.heytap.nearx.track.internal.utils.TrackParseUtil

import org.json.JSONObject

/**
 * moduleId becomes the module path segment of every URI this proxy builds, so one instance talks
 * only about one module's data.
 */
class TrackDataDbProcessIOProxy constructor(val moduleId: Long) : ITrackDataDbIO {

    /**
     * Every operation except insertOrUpdateAccount is posted here, so provider calls and callback
     * dispatch from this proxy are serialized in posting order.
     */
    internal val queueTask = QueueTask()

    /**
     * Holds callbacks by integer id until the observer sees a notification carrying that id; the
     * id is the only link between a request and its result.
     */
    internal val callbackInvokeManager by lazy { CallbackInvokeManager() }
    internal val contentResolver: ContentResolver =
        GlobalConfigHelper.getContext().contentResolver
    /**
     * Dispatches on the main looper, then hops onto queueTask so callbacks run in order with the
     * requests that produced them.
     */
    private val contentObserver by lazy {
        object : ContentObserver(Handler(GlobalConfigHelper.getContext().mainLooper)) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                printLogForAnalysis("TrackDataDbIO  onChange  isMainProcess :${ProcessUtil.isMainProcess} and uri is $uri ", "ProcessData")
                uri?.let {
                    // path segments: [2] callback id, [3] result type, [4] Base64 encoded result
                    val data = it.pathSegments
                    // Expects at least five path segments with a numeric third segment; a shorter
                    // path or a non-numeric id throws here.
                    val taskId = data[2].toInt()

                    queueTask.post(object : QueueTask.TaskRunnable() {
                        override fun run() {
                            val value = Base64Util.base64Decode(data[4])
                            when (data[3]) {
                                "Int" -> {
                                    // An empty or "unknown" decoded value becomes null, otherwise
                                    // it is parsed; for example, a decoded "3" gives 3 and
                                    // "unknown" gives null.
                                    val result = if (!TextUtils.isEmpty(value) && value != "unknown") value.toInt() else null
                                    // Int results look up a one-argument callback registered
                                    // through joinArgumentTaskMap; if none is found under the id,
                                    // nothing runs.
                                    callbackInvokeManager.getArgumentTaskMap<Int?>(taskId)?.let {
                                        it(result)
                                    }
                                }
                                else -> {
                                    // Any other result type is treated as a completion signal and
                                    // runs a no-argument task stored under the id.
                                    callbackInvokeManager.getTask(taskId)?.let {
                                        it()
                                    }
                                }
                            }
                            endTask()
                        }
                    })
                }
            }
        }
    }

    init {
        // Registered with notifyForDescendants set to true, so notifications on any URI below the
        // base reach the observer; this happens in the constructor, before any request is sent.
        contentResolver.registerContentObserver(Uri.parse(TrackProviderKey.getBaseUri()), true, contentObserver)
    }

    override fun close() {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Close carries no payload, so an empty ContentValues is sent with only the module
                // and method in the URI.
                invokeDataProvider(moduleId.toString(), "close", ContentValues())
                endTask()
            }
        })
    }

    override fun updateUploadtryCount(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val contentValues = ContentValues()
                // The callback is registered before sending so its id can travel in the request
                // and come back in the notification path.
                val taskId = callbackInvokeManager.joinArgumentTaskMap(callBack)
                // Two beans produce the keys "size"=2, "0" and "1" holding JSON, plus
                // "callbackID"; the receiver must read items by these index keys.
                contentValues.put("size", beanList.size)
                val size = beanList.size
                for (i in 0 until size) {
                    contentValues.put(i.toString(), DataTransformUtil.objectToJsonString(beanList[i]))
                }
                contentValues.put("callbackID", taskId)
                invokeDataProvider(moduleId.toString(), "updateUploadtryCount", contentValues)
                endTask()
            }
        })
    }

    /**
     * Uses the same size/index/callbackID encoding as updateUploadtryCount; only the method
     * segment of the URI differs.
     */
    override fun insertTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val contentValues = ContentValues()
                val taskId = callbackInvokeManager.joinArgumentTaskMap(callBack)

                contentValues.put("size", beanList.size)
                val size = beanList.size
                for (i in 0 until size) {
                    contentValues.put(i.toString(), DataTransformUtil.objectToJsonString(beanList[i]))
                }
                contentValues.put("callbackID", taskId)
                invokeDataProvider(moduleId.toString(), "insertTrackMetaBeanList", contentValues)
                endTask()
            }
        })
    }

    /**
     * Uses the same encoding again, with "removeTrackMetaBeanList" as the method segment.
     */
    override fun removeTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                val contentValues = ContentValues()
                val taskId = callbackInvokeManager.joinArgumentTaskMap(callBack)
                contentValues.put("size", beanList.size)
                val size = beanList.size
                for (i in 0 until size) {
                    contentValues.put(i.toString(), DataTransformUtil.objectToJsonString(beanList[i]))
                }
                contentValues.put("callbackID", taskId)

                invokeDataProvider(moduleId.toString(), "removeTrackMetaBeanList", contentValues)
                endTask()
            }
        })
    }

    override fun clearOverdueData(
        overdueTime: Long,
        callBack: ((Int) -> Unit)?
    ) {
        // Posts a prebuilt task holding this proxy, the callback and the cutoff time, so the work
        // runs in queue order like the others.
        queueTask.post(TrackDataDbProcessIOProxyClearOverdueDataClosure(this, callBack, overdueTime))
    }

    override fun clearOverdueNotCoreData(
        overdueTime: Long,
        callBack: ((Int) -> Unit)?
    ) {
        // Same pattern as clearOverdueData, but posts the task for non-core data.
        queueTask.post(TrackDataDbProcessIOProxyClearOverdueNotCoreDataClosure(this, callBack, overdueTime))
    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>,
        callBack: (List<T>?) -> Unit
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // All arguments travel in the path; for example, module 5, start 0, limit 100 and
                // TrackCoreWifiBean give .../queryTrackMetaBeanList/5/0/100/ followed by that
                // class's full name.
                val cursor = contentResolver.query(
                    Uri.parse(TrackProviderKey.getBaseUri() + "/queryTrackMetaBeanList/$moduleId/$startIndex/$limit/${clazz.name}"),
                    null,
                    null,
                    null,
                    null
                )
                printLogForAnalysis("TrackDataDbIO  queryTrackMetaBeanList  isMainProcess :${ProcessUtil.isMainProcess} and cursor is $cursor ", "ProcessData")

                @Suppress("UNCHECKED_CAST")
                cursor?.let {
                    val data = mutableListOf<T>()
                    while (it.moveToNext()) {
                        // Columns are read by position 0 to 11, so this mapping depends on the
                        // provider returning columns in exactly this order.
                        val jsonObject = JSONObject()
                        jsonObject.put("_id", it.getLong(0))
                        jsonObject.put("eventType", it.getString(1))
                        jsonObject.put("eventId", it.getString(2))
                        jsonObject.put("eventTime", it.getLong(3))
                        jsonObject.put("eventCount", it.getLong(4))
                        jsonObject.put("appVersion", it.getString(5))
                        jsonObject.put("access", it.getString(6))
                        jsonObject.put("sequenceId", it.getString(7))
                        jsonObject.put("uploadTryCount", it.getLong(8))
                        jsonObject.put("sessionId", it.getString(9))
                        jsonObject.put("eventInfo", it.getString(10))
                        jsonObject.put("eventExtField", it.getString(11))
                        val json = jsonObject.toString()
                        // Three bean classes are matched exactly; any other class is parsed as
                        // TrackNotCoreBean and cast to T without checking.
                        when (clazz) {
                            TrackCoreWifiBean::class.java -> data.add(
                                TrackParseUtil.convertToClassInstanceByField(
                                    json,
                                    TrackCoreWifiBean::class.java
                                ) as T
                            )

                            TrackCoreAllNetBean::class.java -> data.add(
                                TrackParseUtil.convertToClassInstanceByField(
                                    json,
                                    TrackCoreAllNetBean::class.java
                                ) as T
                            )

                            TrackRealTimeBean::class.java -> data.add(
                                TrackParseUtil.convertToClassInstanceByField(
                                    json,
                                    TrackRealTimeBean::class.java
                                ) as T
                            )

                            else -> data.add(
                                TrackParseUtil.convertToClassInstanceByField(
                                    json,
                                    TrackNotCoreBean::class.java
                                ) as T
                            )
                        }
                    }
                    // When the cursor is null, the callback is never invoked, but endTask below
                    // still runs so the queue is not held.
                    cursor.close()
                    callBack(data)

                }
                endTask()
            }
        })

    }

    override fun takeoutAccountToUpload(limit: Int, callBack: (List<TrackAccountData>?) -> Unit) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // endTask is called once the NTP time has arrived and the query has finished.
                NtpHelper.requestNtpTime { ntpTime ->
                    val cursor = contentResolver.query(
                        Uri.parse(TrackProviderKey.getBaseUri() + "/takeoutAccountToUpload/$moduleId/$ntpTime/$limit"),
                        null,
                        null,
                        null,
                        null
                    )
                    // Runs inside the NTP callback, so the query is delayed until a time is
                    // available and that time is part of the URI.
                    printLogForAnalysis("TrackDataDbIO  takeoutAccountToUpload  isMainProcess :${ProcessUtil.isMainProcess} and cursor is $cursor ", "ProcessData")
                    // As in queryTrackMetaBeanList, a null cursor skips the callback entirely
                    // rather than passing null.
                    cursor?.let {
                        val data = mutableListOf<TrackAccountData>()
                        while (it.moveToNext()) {
                            // The first six columns are read as longs and the seventh as a string,
                            // in TrackAccountData's constructor order.
                            data.add(
                                TrackAccountData(
                                    it.getLong(0),
                                    it.getLong(1),
                                    it.getLong(2),
                                    it.getLong(3),
                                    it.getLong(4),
                                    it.getLong(5),
                                    it.getString(6)
                                )
                            )
                        }
                        cursor.close()
                        callBack(data)

                    }
                    endTask()
                }
            }
        })
    }

    /**
     * Not queued and not given a callback: the provider call runs synchronously on the caller's
     * thread, so it can run ahead of earlier queued requests.
     */
    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        invokeDataProvider(
            moduleId.toString(),
            "insertOrUpdateAccount",
            DataTransformUtil.trackAccountDataToContentValues(trackAccountData)
        )
    }

    /**
     * Builds base/moduleId/methodId and calls update, discarding the returned row count. Results
     * reach callers only through the observer's notification path.
     */
    internal fun invokeDataProvider(
        moudleId: String,
        mehodID: String,
        valueData: ContentValues
    ) {
        val uriString = TrackProviderKey.getBaseUri() + "/" + moudleId + "/" + mehodID
        try {
            contentResolver
                .update(
                    Uri.parse(uriString),
                    valueData,
                    null,
                    null
                )
        } catch (throwable: Exception) {
            // Exceptions are logged and swallowed, so callers receive no error, and a callback
            // registered for this request may never be invoked.
            printLogForAnalysis("invokeDataProvider $uriString  and  exception is ${Log.getStackTraceString(throwable)}", "ProcessData")
        }
    }
}
