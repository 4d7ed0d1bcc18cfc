/*
 * Uploads one module's stored tracking records as a queued task, with subclasses supplying the
 * record type through classType. run reads the module config and settles on either the module's
 * own upload url or a host fetched from the SDK config service, then calls upload. upload queries
 * pages of up to 100 records from the module database, starting at dataIndex, but only when
 * uploading is allowed and the process is the main one. After a page, nextTaskIfNeed either
 * queries again or ends the task and reports saved account records as tracking events.
 * saveTrackAccount stores each upload's success or failure counts, grouped into time slots, for
 * that reporting.
 */
package com.heytap.nearx.track.internal.upload.task.dao

import android.app.Application
import androidx.annotation.CallSuper as i_2
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.track.internal.mellatia.SDKConfigService
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.isCtaOpen
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.utils.ProcessUtil
import java.util.TimeZone
import kotlin.math.abs

internal abstract class BaseUploadTask<T: ITrackMetaBean>(val moduleId: Long) :
    QueueTask.TaskRunnable() {
    /**
     * Set in run just before upload is called: to the fetched host, or to an empty string when the
     * module config gives its own url.
     */
    internal lateinit var uploadHost: String
    protected val context: Application = GlobalConfigHelper.getApplication()
    abstract val classType: Class<T>

    private val trackContext= TrackContext.get(moduleId)

    internal var uploadUrl: String?=null

    /**
     * Query offset passed to each database page request; it starts at 0.
     */
    internal  var dataIndex: Long = 0
    /**
     * Subclasses that add their own conditions must still call this, so the CTA check is kept.
     */
    @i_2
    open fun isCanUpload(): Boolean{
        return isCtaOpen()
    }

    /**
     * Every path here ends in either upload or endTask, so the queued task is always finished or
     * carried on.
     */
    override fun run() {
        trackContext.getConfig {
            uploadUrl = it?.url
            // Without a module upload url the host is taken from the cloud config
            if (uploadUrl.isNullOrEmpty()) {
                SDKConfigService.getInstance().getUploadHost(object : TimeoutObserver<String>() {
                    override fun call(data: String?) {
                        // A missing host ends the task without querying any records.
                        if (data.isNullOrEmpty()) {
                            getLogger().error(TAG, "The host is $data, not upload")
                            endTask()
                        } else {
                            uploadHost = data
                            upload()
                        }
                    }
                })
            } else {
                uploadHost = ""
                upload()
            }
        }
    }

    private var lastRecordAccountTime: Long = 0

    private fun recordTrackAccount() {
        val time = System.currentTimeMillis()
        // abs also lets a clock that moved backwards by five minutes or more trigger a new report,
        // and the stored time is updated only when a report runs.
        if (abs(time - lastRecordAccountTime) >= CHECK_ACCOUNT_TO_TRACK_INTERVAL_TIME) {
            lastRecordAccountTime = time
            TrackDbManager.instance.getModuleTrackDbIO(moduleId)
                .takeoutAccountToUpload(QUERY_DATA_LIMIT) { data: List<TrackAccountData>? ->
                    data?.let {
                        printLogForAnalysis("record: moduleId=[${moduleId}], classType=[${classType.simpleName}], data=[$data]", "TrackAccount")
                        // Each account row becomes its own event: the row's database fields are
                        // copied into it key by key, and it is then committed to this module's
                        // context.
                        data.forEach {
                            TrackEvent<ITrack>("01_0000", "01_0000_02")
                                .apply { TrackParseUtil.convertToJsonByDbFiled(it).let { json -> json.keys().forEach { key -> add(key, json.get(key)) } } }
                                .commit(TrackContext.get(moduleId))
                        }


                    }
                }
        }
    }

    internal fun upload() {
        if (isCanUpload() && ProcessUtil.isMainProcess) {
            TrackDbManager.instance.getModuleTrackDbIO(moduleId).queryTrackMetaBeanList(
                dataIndex,
                QUERY_DATA_LIMIT,
                classType,
                BaseUploadTaskUploadInlinedNextClosure(this)
            )
        } else {
            printLogForAnalysis(
                "isCanUpload  =  " + isCanUpload() + "  and  isMainProcess  " + ProcessUtil.isMainProcess,
                "TrackUpload"
            )

            endTask()
        }


    }

    /**
     * Runs the same page query as upload, from dataIndex with the 100-row limit, and passes the
     * resulting list, which may be null, to callback.
     */
    private inline fun next(crossinline callback: (trackDataList: List<T>?) -> Unit) {
        TrackDbManager.instance.getModuleTrackDbIO(moduleId).queryTrackMetaBeanList(
            dataIndex,
            QUERY_DATA_LIMIT,
            classType
        ) { callback(it) }
    }

    internal fun nextTaskIfNeed(trackDataList: List<*>?) {
        // A full page of 100 suggests more rows may remain, so another query runs; a short, empty
        // or null page finishes the task and then reports accounts.
        if (trackDataList != null && trackDataList.size >= QUERY_DATA_LIMIT) {
            upload()
        } else {
            endTask()
            recordTrackAccount()
        }
    }

    /**
     * Example in UTC+8 (rawOffset 28,800,000) with an interval of 3,600,000: a postTime of
     * 90,000,000 gives a UTC day start of 86,400,000, so the local start is 57,600,000; the offset
     * 32,400,000 is a multiple of the interval, so the result is [90,000,000, 93,600,000].
     */
    private fun getPostTimeRange(postTime: Long): LongArray { // 当前天 0 点的值
        val perDayMilliSecond = 1000 * 60 * 60 * 24L
        var curDayStartMilliSecond = postTime / perDayMilliSecond * perDayMilliSecond
        curDayStartMilliSecond -= TimeZone.getDefault().rawOffset
        val postInterval = SDKConfigService.getInstance().getUploadInterval()

        val curTimeInterval =
            ((postTime - curDayStartMilliSecond) / postInterval) * postInterval
        val startTime = curDayStartMilliSecond + curTimeInterval
        return longArrayOf(startTime, startTime + postInterval)
    }


    internal fun saveTrackAccount(
        uploadSuccess: Boolean,
        postTime: Long,
        trackSize: Int,
        failReason: String
    ) {

        val timeRange = getPostTimeRange(postTime)
        // A success stores trackSize as the count with a success count of 1 and a failure count of
        // 0; a failure stores 0, 0 and 1 along with failReason.
        val  data=
            TrackAccountData(
                0L,
                timeRange[0],
                timeRange[1],
                if (uploadSuccess) trackSize.toLong() else 0L,
                if (uploadSuccess) 1L else 0L,
                if (uploadSuccess) 0L else 1L,
                failReason
            )
        printLogForAnalysis("save: moduleId=[${moduleId}], classType=[${classType.simpleName}], data=[$data]", "TrackAccount")

        TrackDbManager.instance.getModuleTrackDbIO(moduleId).insertOrUpdateAccount(data)


    }

    companion object {
        private const val TAG = "UploadTask"
        private const val QUERY_DATA_LIMIT = 100
        private const val CHECK_ACCOUNT_TO_TRACK_INTERVAL_TIME = 5*60 * 1000L // 5分钟
    }
}
