/*
 * Uploads one batch of stored track records for a module, then hands control back to the owning
 * task. A non-empty batch first needs the health checker's approval. The request is built from a
 * common head plus the records and counts as successful only if the HTTP call succeeds and the
 * response body's JSON has code 200. Uploaded records are removed from the module's database and
 * failed ones get their try count updated; either way the task's nextTaskIfNeed runs from the
 * database callback, and the outcome is recorded through saveTrackAccount.
 */
package com.heytap.nearx.track.internal.upload.task.dao

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.extension.stackTraceOf
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.upload.net.RequestHelper
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.track.internal.common.JsonContainer
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description Upload按批次上传
 */
internal class BaseUploadTaskUploadInlinedNextClosure(private val task: BaseUploadTask<*>) :
    Function1<List<ITrackMetaBean>?, Unit> {
    /**
     * A null or empty batch ends the task at once, without a health check or request.
     */
    override fun invoke(list: List<ITrackMetaBean>?) {
        if (list == null || list.isEmpty()) {
            task.endTask()
            return
        }
        TrackContext.get(task.moduleId).healthChecker
            .checkUpload(list.size, task.uploadHost,
                { success: Boolean ->
                    if (success) {
                        // The index is advanced before the request is sent, so it moves past this
                        // batch whatever the upload result; e.g. a last _id of 41 makes dataIndex
                        // 42.
                        task.dataIndex =
                            list.last()._id + 1L
                        TrackParseUtil.packCommonHead(
                            task.moduleId,
                            { headJson: JSONObject ->
                                val jArray = JSONArray()
                                // One JSON entry per record, kept in the list's order, forms the
                                // request body array.
                                for (bean in list) {
                                    jArray.put(TrackParseUtil.convertToJsonByDbFiled(bean))
                                }
                                val requestBody = JSONObject()
                                requestBody.put("head", headJson)
                                requestBody.put("body", jArray)
                                val response = RequestHelper.sendRequest(
                                    task.uploadUrl,
                                    task.uploadHost,
                                    task.moduleId,
                                    requestBody.toString()
                                )
                                // A missing response body leaves body null, which later forces
                                // uploadResult to false.
                                var body: String? = null
                                val bodyBytes = response.getBody()
                                if (bodyBytes != null) {
                                    body = String(bodyBytes, Charsets.UTF_8)
                                }
                                var responseLogMsg =
                                    "code=[" + response.getCode() + "], msg=[" + response.getMsg() + "], body=[" + body + "], " +
                                            "uploadUrl = [" + task.uploadUrl + "], " +
                                            "uploadHost = [" + task.uploadHost + "]"
                                var uploadResult = false
                                // If the body is not valid JSON or lacks an int "code", the
                                // exception is logged and the result stays false, so the records
                                // are treated as failed.
                                try {
                                    // 只判断http请求成功不成功，解析到响应参数里面的code
                                    uploadResult = (response.isSuccessful()
                                            && body != null && (JsonContainer.create(body).getInt("code") == 200))
                                } catch (e: Exception) {
                                    logger.error("UploadTask", stackTraceOf(e))
                                }
                                printLogForAnalysis(
                                    "moduleId=[" + task.moduleId + "], " +
                                            "dataType=[" + task.classType.getSimpleName() + "], " +
                                            "size=[" + list.size + "], " +
                                            "result=[" + uploadResult + "], " +
                                            responseLogMsg + ", " +
                                            "data=[" + requestBody + "]]",
                                    "TrackUpload"
                                )
                                // The database access object is looked up per module, so deletes
                                // and retry updates touch only this module's records.
                                val trackDataDao =
                                    TrackDbManager.instance
                                        .getModuleTrackDbIO(task.moduleId)
                                // Both branches continue the task only from the database callback,
                                // after the write finishes; the Int passed to the callback is
                                // ignored.
                                if (uploadResult) {
                                    trackDataDao.removeTrackMetaBeanList(
                                        list,
                                        { _: Int ->
                                            task.nextTaskIfNeed(list)
                                        })
                                } else {
                                    trackDataDao.updateUploadtryCount(list,
                                        { _: Int ->
                                            task.nextTaskIfNeed(list)
                                        })
                                }
                                // The message is cleared on success, so only failed uploads carry
                                // response details into the account record.
                                responseLogMsg =
                                    if (uploadResult) "" else responseLogMsg
                                // The post time is read from the packed head; JSONObject.getLong
                                // throws if "$postTime" is missing.
                                task.saveTrackAccount(
                                    uploadResult,
                                    headJson.getLong("\$postTime"),
                                    list.size,
                                    responseLogMsg
                                )
                            })
                    } else {
                        // When the health check refuses, the task ends with dataIndex unchanged
                        // and the records left untouched in the database.
                        task.endTask()
                    }
                })
    }
}
