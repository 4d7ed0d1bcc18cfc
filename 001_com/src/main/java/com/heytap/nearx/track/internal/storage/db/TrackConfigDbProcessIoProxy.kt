/*
 * Forwards module-config reads and writes from this process to a content provider, and gets the
 * results back asynchronously through a ContentObserver. Each call registers its callback with
 * callbackInvokeManager, puts the returned id into the ContentValues under "callbackID", and
 * issues a ContentResolver.update on a URI built from the module and method names. When a change
 * notification arrives, the observer reads the callback id, data type and Base64 payload from the
 * URI path. It decodes them on queueTask and then posts the matching callback as a second queued
 * task. Module id sets received this way replace moduleIdsCache, and later id inserts add to it.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil

internal class TrackConfigDbProcessIoProxy : ITrackConfigDbIo {

    /**
     * Every runnable posted to this queue calls endTask before it returns, on each branch,
     * including the nested callback runnables.
     */
    private val queueTask = QueueTask()

    /**
     * Stays null until the first "Set" notification arrives, so the add in
     * insertOrUpdateModuleIdData does nothing before then.
     */
    private var moduleIdsCache: HashSet<Long>? = null

    private val callbackInvokeManager by lazy {
        CallbackInvokeManager()
    }

    private val contentResolver =
            GlobalConfigHelper.getContext().contentResolver

    /**
     * onChange runs on the main looper, so only the callback id is parsed here and the decoding is
     * moved onto queueTask.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler(GlobalConfigHelper.getContext().mainLooper)) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            printLogForAnalysis("TrackDataDbIO  onChange  isMainProcess :${ProcessUtil.isMainProcess} and uri is $uri ", "ProcessData")
            uri?.let {
                // Path segments: [2] callback id, [3] data type, [4] Base64-encoded data
                val pathSegments = it.pathSegments
                // Segment 2 must parse as an Int, or toInt throws inside onChange; segments 3 and
                // 4 are read later inside the task.
                val callbackId = pathSegments[2].toInt()
                queueTask.post(object : QueueTask.TaskRunnable() {
                    override fun run() {

                        val dataBody = Base64Util.base64Decode(pathSegments[4])
                        when (pathSegments[3]) {
                            "ModuleConfig" -> {
                                // The literal body "unknown" becomes a null ModuleConfig; any
                                // other body is parsed as JSON.
                                val moduleConfig = if ("unknown" == dataBody) null else DataTransformUtil.jsonStringToObject<ModuleConfig>(dataBody) as ModuleConfig?
                                val callBack = callbackInvokeManager.getArgumentTaskMap<ModuleConfig?>(callbackId)
                                // The callback runs as its own queued task, so it starts only
                                // after this decoding task has called endTask.
                                queueTask.post(object : QueueTask.TaskRunnable() {
                                    override fun run() {
                                        callBack?.invoke(moduleConfig)
                                        endTask()
                                    }

                                })
                                endTask()
                            }
                            "Set" -> {
                                // Each "Set" payload replaces the whole cache rather than merging
                                // into it.
                                val set = DataTransformUtil.stringToLongSet(dataBody).apply {
                                    moduleIdsCache = this
                                }
                                val callBack = callbackInvokeManager.getArgumentTaskMap<Set<Long>?>(callbackId)
                                queueTask.post(object : QueueTask.TaskRunnable() {
                                    override fun run() {
                                        callBack?.invoke(set)
                                        endTask()
                                    }

                                })
                                endTask()
                            }
                            else -> {
                                // Any other type carries no payload, so the no-argument callback
                                // stored by joinTaskMap is invoked.
                                callbackInvokeManager.getTask(callbackId)?.let { it1 -> it1.invoke() }
                                endTask()
                            }
                        }

                    }
                })
            }
        }
    }

    init {
        // With notifyForDescendants set to true, notifications on child URIs of the base URI also
        // reach the observer.
        contentResolver.registerContentObserver(Uri.parse(TrackProviderKey.getBaseUri()),
                true, contentObserver)
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) {
        val contentValues = DataTransformUtil.moduleConfigToContentValues(config)
        // The observer later finds this callback by the id in path segment 2 of the notification
        // URI.
        contentValues.put("callbackID", callbackInvokeManager.joinTaskMap(callBack))
        invokeConfigProvider(config.moduleId.toString(), "insertOrUpdateModuleConfig", contentValues)


    }

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        val contentValues = ContentValues()
        contentValues.put("callbackID", callbackInvokeManager.joinArgumentTaskMap(callBack))
        invokeConfigProvider(moduleId.toString(), "queryModuleConfig", contentValues)


    }

    override fun insertOrUpdateModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?) {
        // Records the id locally before the provider round trip, which keeps a cached set current
        // without a re-query.
        moduleIdsCache?.add(idData.moduleId)
        val contentValues = DataTransformUtil.moduleIdDataToContentValues(idData)
        contentValues.put("callbackID", callbackInvokeManager.joinTaskMap(callBack))
        invokeConfigProvider(idData.moduleId.toString(), "insertOrUpdateModuleIdData", contentValues)
    }

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) {
        val contentValues = ContentValues()
        contentValues.put("callbackID", callbackInvokeManager.joinArgumentTaskMap(callBack))
        // There is no single module here, so the fixed text "moduleId" fills the module segment of
        // the URI.
        invokeConfigProvider("moduleId", "queryModuleIds", contentValues)
    }


    private fun invokeConfigProvider(moduleId: String, methodId: String, contentValues: ContentValues) {
        // For example, moduleId 42 with "queryModuleConfig" gives "<uri>/42/queryModuleConfig".
        val builder = StringBuilder().append(TrackProviderKey.uri).append("/").append(moduleId).append("/").append(methodId)
        try {
            // update serves only as the transport, and its return value is ignored. If it throws,
            // the exception is just logged and the caller is not told.
            contentResolver.update(Uri.parse(builder.toString()), contentValues, null, null)

        } catch (e: Exception) {
            printLogForAnalysis("invokeConfigProvider $builder  and  exception is ${Log.getStackTraceString(e)}", "ProcessData")
        }
    }

}
