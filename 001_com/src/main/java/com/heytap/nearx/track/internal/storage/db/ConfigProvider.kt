/*
 * Exposes the track config database to other processes through ContentProvider.update, which it
 * uses as a command channel: the URI path names a module id and an action, and the ContentValues
 * carry the payload plus a callbackID. Database actions run through the config main IO. Its
 * completion callback publishes the outcome with notifyChange on a URI that encodes module,
 * method, callbackID, data type and a Base64 result, so callers listen for that change instead of
 * reading a return value. insert, delete, query and getType do nothing.
 */
package com.heytap.nearx.track.internal.storage.db

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.utils.Base64Util
import com.heytap.nearx.track.internal.utils.DataTransformUtil

internal class ConfigProvider : ContentProvider() {

    private val mainIo by lazy {
        TrackDbManager.instance.getTrackConfigDbMainIo()
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        "ConfigProvider  update   Uri is $uri and value is $values ".printLogForAnalysis("ProcessData")
        // The URI needs at least two path segments, the module id first and the action second; a
        // shorter path throws here.
        val path = uri.pathSegments
        val moduleID = path[0]
        val action = path[1]
        // Null values end the call before any action runs, bindTrackContext included.
        values ?: return 0
        action?.let {
            when (it) {
                "insertOrUpdateModuleConfig" -> {
                    ensureTrackInit()
                    insertOrUpdateModuleConfig(moduleID, values)
                }
                "insertOrUpdateModuleIdData" -> {
                    ensureTrackInit()
                    insertOrUpdateModuleIdData(moduleID, values)
                }
                "queryModuleConfig" -> {
                    ensureTrackInit()
                    queryModuleConfig(moduleID, values)
                }
                "queryModuleIds" -> {
                    ensureTrackInit()
                    queryModuleIds(moduleID, values)
                }
                "bindTrackContext" -> {
                    // This is double-checked initialisation: the cheap check skips the lock, and
                    // the check inside the lock stops two concurrent binds from both calling init.
                    if (NearxTrackHelper.hasInit) return 0

                    synchronized(NearxTrackHelper) {
                        if (!NearxTrackHelper.hasInit) {
                            if (context?.applicationContext != null) {
                                NearxTrackHelper.init(context!!.applicationContext as Application, DataTransformUtil.contentValuesToTrackConfig(values))
                            }
                        }
                    }
                }
            }
        }
        // This always returns 0, because results arrive asynchronously through the change
        // notification.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    private fun insertOrUpdateModuleIdData(moduleID: String, value: ContentValues) {
        val moduleIdData = DataTransformUtil.contentValuesToModuleIdData(value)
        mainIo.insertOrUpdateModuleIdData(moduleIdData) {
            invokeCallBackInfo(moduleID,value,null,null,"insertOrUpdateModuleIdData")
        }
    }

    private fun insertOrUpdateModuleConfig(moduleID: String, value: ContentValues) {
        val moduleidconfig = DataTransformUtil.contentValuesToModuleConfig(value)
        mainIo.insertOrUpdateModuleConfig(moduleidconfig) {
            invokeCallBackInfo(moduleID,value,null,null,"insertOrUpdateModuleConfig")
        }
    }

    private fun queryModuleConfig(moduleID: String, value: ContentValues) {
        // The module id segment is parsed as a Long, so a non-numeric id throws here.
        mainIo.queryModuleConfig(moduleID.toLong()) {
            invokeCallBackInfo(moduleID,value,"ModuleConfig", it,"queryModuleConfig")
        }
    }

    private fun queryModuleIds(moduleID: String, value: ContentValues) {
        mainIo.queryModuleIds {
            invokeCallBackInfo(moduleID,value,"Set", it,"queryModuleIds")
        }
    }

    private fun invokeCallBackInfo(
        moduleID: String,
        value: ContentValues,
        dataType: String?,
        data: Any?,
        methodName: String,
    ) {
        // A "Set" result becomes its toString, so a set of 1 and 2 gives "[1, 2]". A ModuleConfig
        // becomes JSON. Null data, failed JSON or a null dataType leave "unknown".
        var strResult = "unknown"
        when (dataType) {
            "Set" -> strResult = data.toString()
            "ModuleConfig" -> strResult = if (data != null) DataTransformUtil.objectToJsonString(data) ?: "unknown" else "unknown"
        }

        // The callbackID from the caller's values is echoed back so the listener can match this
        // reply to its request.
        GlobalConfigHelper.context.contentResolver?.notifyChange(
            Uri.parse("${TrackProviderKey.getBaseUri()}/$moduleID/$methodName/${value.getAsString("callbackID")}/${dataType
                    ?: "unknown"}/${Base64Util.base64Encode(strResult)}"), null)
    }

    private fun ensureTrackInit() {
        // Before the tracker is initialised, only GlobalConfigHelper is set up from the provider's
        // context.
        if (!NearxTrackHelper.hasInit && context != null) GlobalConfigHelper.init(context as Application)
    }

    override fun getType(uri: Uri): String? = null


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null
}
