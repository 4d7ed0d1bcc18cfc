/*
 * Exposes each module's tracking database to other processes through this ContentProvider. The
 * first path segment of a query, or the second of an update, picks the operation, and the module
 * id in the path picks that module's TrackDataDbMainIO from TrackDbManager. Query results are
 * copied into a CursorWindow and wrapped in one of the two nested cursor classes. Update results
 * go back to the caller through notifyChange on a callback URI that carries the module, method,
 * callback id, return type and Base64 result. Close, upload-try-count and removal requests go
 * through the shared QueueTask; the other writes run on the calling thread.
 */
package com.heytap.nearx.track.internal.storage.db

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.CursorWindow
import android.net.Uri
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil

class DataProvider : ContentProvider() {
    /**
     * Only closeDbMainIO, updateUploadTryCount and removeMetaBeanList hand work to this queue;
     * every other request runs directly on the thread that called the provider.
     */
    private val queueTask = QueueTask()

    /**
     * Writes never come through insert; they arrive as update calls with the method name in the
     * path.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Only segments[0] is read here; the cursor builders read the later segments. An unknown first
     * segment returns null, while a URI with no path segments throws on segments[0].
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        printLogForAnalysis("DataProvider  query   Uri is $uri", "ProcessData")
        val segments = uri.pathSegments
        // query path: method/moduleId/...
        return when (segments[0]) {

            "takeoutAccountToUpload" -> createTrackAccountDataCursor(segments)

            "queryTrackMetaBeanList" -> createITrackMetaBeanCursor(segments)

            else -> null
        }
    }

    /**
     * Always returns 0, even on success; real results reach the caller only through
     * sendCallbackInfo. A null ContentValues returns before any database or config work is done.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        printLogForAnalysis("DataProvider  update   Uri is $uri and value is $values ", "ProcessData")
        val segments = uri.pathSegments
        // update path: moduleId/method
        val moduleId = segments[0]
        val method = segments[1]

        values ?: return 0

        val context = context
        // If the tracker is not set up in this process, it initializes GlobalConfigHelper with the
        // application, which sendCallbackInfo later reads to get a ContentResolver.
        if (!NearxTrackHelper.hasInit && context != null) {
            GlobalConfigHelper.init(context.applicationContext as Application)
        }

        // startUpload is ignored until NearxTrackHelper reports it is initialized. Method names
        // not listed here fall through and do nothing.
        when (method) {
            "insertTrackMetaBeanList" -> insertMetaBeanList(moduleId, values)
            "removeTrackMetaBeanList" -> removeMetaBeanList(moduleId, values)
            "insertOrUpdateAccount" -> insertAccountData(moduleId, values)
            "updateUploadtryCount" -> updateUploadTryCount(moduleId, values)
            "startUpload" -> if (NearxTrackHelper.hasInit) handleStartUpload(moduleId, values)
            "close" -> closeDbMainIO(moduleId)
            "clearOverdueData" -> clearOverdueData(moduleId, values)
            "clearOverdueNotCoreData" -> clearOverdueNotCoreData(moduleId, values)
        }
        return 0
    }

    /**
     * Runs on the calling thread and sends the value returned by clearOverdueData back as an Int
     * callback.
     */
    private fun clearOverdueData(moduleId: String, values: ContentValues) {
        val trackDataDbMainIo = getDbMainIO(moduleId)
        val overdueTime = values.getAsLong("overdueTime")
        val ntpTime = values.getAsLong("ntpTime")
        sendCallbackInfo(moduleId, values, Int::class.simpleName, trackDataDbMainIo.clearOverdueData(overdueTime, ntpTime), "clearOverdueData")
    }

    /**
     * The runnable calls endTask itself once close returns, so the posted task is marked finished
     * only after the database is closed.
     */
    private fun closeDbMainIO(moduleId: String) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                getDbMainIO(moduleId).close()
                endTask()
            }
        })
    }

    /**
     * Uses TrackContext's own rule to decide on a full upload from TrackNum. If it says no but the
     * batch holds real-time data, only this module is uploaded at once. The module id is parsed
     * with toLong, so a non-numeric id throws NumberFormatException.
     */
    private fun handleStartUpload(moduleId: String, values: ContentValues) {
        val isRealTime = values.getAsBoolean("isContainRealtime")
        val trackNum = values.getAsInteger("TrackNum")
        val trackContext = TrackContext.get(moduleId.toLong())
        printLogForAnalysis(
                "Not main process need upload " +
                        " moduleID $moduleId" +
                        " trackNum $trackNum" +
                        "  isContainRealtime  $isRealTime" +
                        "  ",
                "RealTimeDataReceiver"
        )
        val needUpload = trackContext.isNeedUpload(trackNum)
        if (needUpload) {
            // Overdue data is cleared before a full upload starts.
            OverdueDataHelper.clearOverdueData()
            trackContext.startUpload()
        } else if (isRealTime) {
            printLogForAnalysis(
                    "moduleId=[$moduleId], " +
                            "realTimeData, upload soon inMainProcess",
                    "RealTimeDataReceiver"
            )
            TrackUploadManager.uploadModule(listOf(moduleId.toLong()))
        }
    }

    /**
     * Parsing and the update both run inside the queue, and the callback is sent from the
     * completion lambda with its Int result.
     */
    private fun updateUploadTryCount(moduleId: String, values: ContentValues) {
        queueTask.execute {
            val list = toTrackMetaBeanList(values)
            getDbMainIO(moduleId).updateUploadtryCount(list) { sendCallbackInfo(
                    moduleId,
                    values,
                    Int::class.simpleName,
                    it,
                    "updateUploadtryCount"
            ) }
        }
    }

    private fun removeMetaBeanList(moduleId: String, values: ContentValues) {
        queueTask.execute {
            val list = toTrackMetaBeanList(values)
            getDbMainIO(moduleId).removeTrackMetaBeanList(list) { sendCallbackInfo(
                    moduleId,
                    values,
                    Int::class.simpleName,
                    it,
                    "removeTrackMetaBeanList"
            ) }
        }
    }

    /**
     * Expects a "size" entry plus JSON strings keyed "0" through size-1. Entries that fail to
     * parse are dropped, so with size "3" and a bad entry "1" the list holds 2 beans.
     */
    private fun toTrackMetaBeanList(values: ContentValues): List<ITrackMetaBean> {
        val size = values.getAsString("size").toInt()

        val list = ArrayList<ITrackMetaBean>()

        for (i in 0 until size) {
            val bean = DataTransformUtil.jsonStringToObject<ITrackMetaBean>(values.getAsString(i.toString()))
            if (bean != null) list.add(bean)
        }
        return list
    }

    /**
     * Uses the same parsing as toTrackMetaBeanList but inline, and it runs on the calling thread,
     * not through queueTask.
     */
    private fun insertMetaBeanList(moduleId: String, values: ContentValues) {
        val size = values.getAsString("size").toInt()

        val list = ArrayList<ITrackMetaBean>()

        for (i in 0 until size) {
            val bean = DataTransformUtil.jsonStringToObject<ITrackMetaBean>(values.getAsString(i.toString()))
            if (bean != null) list.add(bean)
        }

        getDbMainIO(moduleId).insertTrackMetaBeanList(list) {
            sendCallbackInfo(
                    moduleId,
                    values,
                    Int::class.simpleName,
                    it,
                    "insertTrackMetaBeanList"
            )
        }
    }

    /**
     * Synchronized on the provider instance, so lookups from binder threads and queue jobs happen
     * one at a time.
     */
    @Synchronized
    private fun getDbMainIO(moduleId: String): TrackDataDbMainIO {
        return TrackDbManager.instance.getModuleTrackDbMainIO(moduleId.toLong())
    }

    /**
     * For module 7, method removeTrackMetaBeanList, callbackID abc and result 3, this notifies
     * prefix/7/removeTrackMetaBeanList/abc/Int/base64("3"). A null result is encoded as "unknown",
     * and a missing callbackID becomes the text "null" in the path.
     */
    private fun sendCallbackInfo(moduleId: String, values: ContentValues, returnType: String?, result: Any?, method: String) {
        val contentResolver = GlobalConfigHelper.getApplication().contentResolver
        // With no resolver, the callback is dropped silently.
        if (contentResolver == null) {
            return
        }
        // callback uri: prefix/moduleId/method/callbackID/returnType/base64(result)
        contentResolver
                .notifyChange(
                        Uri.parse(
                                "${TrackProviderKey.uriPrefix()}/$moduleId/$method/" +
                                        "${values.getAsString("callbackID")}" +
                                        "/${returnType ?: "unknown"}/${Base64Util.base64Encode(
                                                result?.toString()
                                                        ?: "unknown"
                                        )}"
                        ), null)
    }

    /**
     * Writes synchronously and sends no callback, so the caller gets no result for this method.
     */
    private fun insertAccountData(moduleId: String, values: ContentValues) {
        val accountData = DataTransformUtil.contentValuesToTrackAccountData(values)
        getDbMainIO(moduleId).insertOrUpdateAccount(accountData)
    }

    /**
     * Reads module id from segments[1] and passes segments[3] as an Int and segments[2] as a Long,
     * in that order. A null list from the database gives a null cursor; otherwise row i holds
     * account i.
     */
    private fun createTrackAccountDataCursor(segments: List<String>): TrackAccountDataWindowedCursor? {
        val trackAccountDataList = getDbMainIO(segments[1])
                .takeoutAccountToUpload(
                        segments[3].toInt(),
                        segments[2].toLong()
                ) ?: return null

        val window = CursorWindow("TrackAccountData")
        // Column indexes 0 to 6 must stay in the same order as
        // TrackAccountDataWindowedCursor.getColumnNames.
        val col = 7
        window.setNumColumns(col)
        for (i in 0 until trackAccountDataList.size) {
            window.allocRow()
            trackAccountDataList[i].run {
                window.putLong(_id, i, 0)
                window.putLong(startTime, i, 1)
                window.putLong(endTime, i, 2)
                window.putLong(postCount, i, 3)
                window.putLong(successRequestCount, i, 4)
                window.putLong(failRequestCount, i, 5)
                window.putString(failRequestReason, i, 6)
            }
        }
        return TrackAccountDataWindowedCursor(window)
    }

    /**
     * segments[4] names an ITrackMetaBean subclass that is loaded without running its
     * initializers. Then segments[1] is the module, segments[2] a Long and segments[3] an Int for
     * queryTrackMetaBeanList.
     */
    private fun createITrackMetaBeanCursor(
        segments: List<String>
    ): ITrackMetaBeanWindowedCursor? {

        val clz: Class<out ITrackMetaBean>? =
            try {
                Class.forName(segments[4].toString(), false, DataProvider::class.java.classLoader)
                        .asSubclass(ITrackMetaBean::class.java)
            } catch (e: Exception) {
                null
            }

        clz ?: return null

        val trackMetaBeanList =
            getDbMainIO(segments[1])
                .queryTrackMetaBeanList(
                        segments[2].toLong(),
                        segments[3].toInt(),
                        clz
                )
                    ?: return null

        val window = CursorWindow("TrackAccountData")
        // Column indexes 0 to 11 must match the order in
        // ITrackMetaBeanWindowedCursor.getColumnNames.
        val col = 12
        window.setNumColumns(col)
        for (i in 0 until trackMetaBeanList.size) {
            window.allocRow()
            trackMetaBeanList[i].run {
                window.putLong(_id, i, 0)
                window.putString(eventType, i, 1)
                window.putString(eventId, i, 2)
                window.putLong(eventTime, i, 3)
                window.putLong(eventCount, i, 4)
                window.putString(appVersion, i, 5)
                window.putString(access, i, 6)
                window.putString(sequenceId, i, 7)
                window.putLong(uploadTryCount, i, 8)
                window.putString(sessionId, i, 9)
                window.putString(eventInfo, i, 10)
                window.putString(eventExtField, i, 11)
            }
        }
        return ITrackMetaBeanWindowedCursor(window)
    }

    /**
     * Same flow as clearOverdueData, but it calls clearOverdueNotCoreData and reports under that
     * method name.
     */
    private fun clearOverdueNotCoreData(moduleId: String, values: ContentValues) {
        val trackDataDbMainIo = getDbMainIO(moduleId)
        val overdueTime = values.getAsLong("overdueTime")
        val ntpTime = values.getAsLong("ntpTime")
        sendCallbackInfo(moduleId, values, Int::class.simpleName, trackDataDbMainIo.clearOverdueNotCoreData(overdueTime, ntpTime), "clearOverdueNotCoreData")
    }

    /**
     * Deletes are requested through update methods such as removeTrackMetaBeanList, so this does
     * nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Does no setup; each module's database is opened on demand through getDbMainIO.
     */
    override fun onCreate(): Boolean {
        return true
    }

    /**
     * Serves a CursorWindow that is already filled. The row count is read straight from the
     * window, and the column names are positional labels for the putX indexes.
     */
    class ITrackMetaBeanWindowedCursor(window: CursorWindow) : AbstractWindowedCursor() {
        override fun getColumnNames(): Array<String> {
            return arrayOf(
                    "_id",
                    "eventType",
                    "eventId",
                    "eventTime",
                    "eventCount",
                    "appVersion",
                    "access",
                    "sequenceId",
                    "uploadTryCount",
                    "sessionId",
                    "eventInfo",
                    "eventExtField"
            )
        }

        override fun getCount(): Int {
            return window.numRows
        }

        init {
            // The window has to be attached before any read, because the base class reads its
            // values from it.
            setWindow(window)
        }
    }

    /**
     * Account counterpart of ITrackMetaBeanWindowedCursor, with seven positional columns filled by
     * createTrackAccountDataCursor.
     */
    class TrackAccountDataWindowedCursor(window: CursorWindow) : AbstractWindowedCursor() {
        override fun getColumnNames(): Array<String> {
            return arrayOf(
                    "_id",
                    "startTime",
                    "endTime",
                    "postCount",
                    "successRequestCount",
                    "failRequestCount",
                    "failRequestReason"
            )
        }

        override fun getCount(): Int {
            return window.numRows
        }

        init {
            setWindow(window)
        }
    }
}
