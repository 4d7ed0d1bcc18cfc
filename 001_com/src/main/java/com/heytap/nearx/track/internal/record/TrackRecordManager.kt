/*
 * Records tracking events for a module: each incoming TrackBean passes through the module's
 * black-rule filter and then its event-rule filter. The beans that survive are converted to a
 * storage bean chosen by their event level and inserted into that module's database. After the
 * insert, an upload is triggered directly when running in the main process, or requested from the
 * main process through a content provider update otherwise. A single lazily created instance holds
 * the content resolver used for that cross-process message.
 */
package com.heytap.nearx.track.internal.record

import android.content.ContentValues
import android.net.Uri
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.mellatia.EventLevel
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.NetworkUtil
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.heytap.nearx.track.internal.utils.ProcessUtil

/**
 * Constructed only through the companion's lazy instance, so every track call shares one resolver.
 */
internal class TrackRecordManager private constructor() {

    /**
     * Read when the instance is first created, so GlobalConfigHelper.context must already be set
     * before the first track call.
     */
    private val contentResolver = GlobalConfigHelper.context.contentResolver

    private fun convertToTrackMetaBean(
        trackBean: TrackBean,
        config: ModuleConfig?,
        eventLevel: EventLevel
    ): ITrackMetaBean {
        // Used as an expression without an else, so a new EventLevel value fails compilation until
        // it gets a branch here.
        val bean = when (eventLevel) {
            EventLevel.REALTIME_DATA -> TrackRealTimeBean()
            EventLevel.CORE_DATA -> TrackCoreAllNetBean()
            EventLevel.SUB_CORE_DATA -> TrackCoreWifiBean()
            EventLevel.NO_CORE_DATA -> TrackNotCoreBean()
        }
        bean.run {
            eventType = trackBean.eventType
            eventId = trackBean.eventId
            eventTime = trackBean.eventTime
            eventCount = trackBean.eventCount
            // App version and network type are captured at conversion time, not taken from the
            // event itself.
            appVersion = PhoneMsgUtil.getAppVersionCode().toString()
            access = NetworkUtil.getNetworkType(GlobalConfigHelper.context)
            sequenceId = trackBean.sequenceId
            // Fresh records start with zero upload attempts.
            uploadTryCount = 0L
            sessionId = trackBean.sessionId
            eventInfo = trackBean.eventInfo
            // With no module config, the extra field is stored as an empty string.
            eventExtField = config?.eventProperty ?: ""
        }
        return bean
    }

    private fun invokeDataProvider(moudleId: String, mehodID: String, valueData: ContentValues) {
        // For example, module 42 and method startUpload give "<base uri>/42/startUpload"; no
        // selection arguments are sent.
        val uri = "${TrackProviderKey.getBaseUri()}/$moudleId/$mehodID"
        contentResolver.update(Uri.parse(uri), valueData, null, null)
    }

    private fun track(
        context: TrackContext,
        trackBeans: MutableList<TrackBean>
    ) {
        val moduleId = context.moduleId

        context.blackEventRuleService.filterEvent(object : TimeoutObserver<MutableList<TrackBean>>(trackBeans) {
            override fun call(data: MutableList<TrackBean>?) {

            }
        })

        // Only this filter's callback continues the pipeline; a null or empty result stops without
        // inserting anything.
        context.eventRuleService.filterEvent(object : TimeoutObserver<List<TrackBean>>(trackBeans) {
            override fun call(data: List<TrackBean>?) {
                if (data.isNullOrEmpty()) return
                // Set during the mapping below and read later inside the insert callback, so
                // mapping must finish before that callback runs.
                var isContainRealtime = false
                // The config passed here may be null; the conversion handles that case.
                context.getConfig { moduleConfig ->
                    try {
                        val list = data.map {
                            convertToTrackMetaBean(it, moduleConfig, it.eventLevel).also { trackMetaBean ->
                                if (trackMetaBean is TrackRealTimeBean) {
                                    isContainRealtime = true
                                }
                            }
                        }.toList()
                        printLogForAnalysis(
                            "moduleId=[$moduleId], trackData=[$list], size=[${list.size}]",
                            "TrackRecord"
                        )

                        // The insert callback's value is passed both to isNeedUpload and, across
                        // processes, as TrackNum.
                        TrackDbManager.instance
                            .getModuleTrackDbIO(moduleId).insertTrackMetaBeanList(list) {
                                // In the main process a full upload takes precedence; the
                                // realtime-only upload of this module runs only when isNeedUpload
                                // returns false.
                                if (ProcessUtil.isMainProcess) {
                                    // 当前处于app进程
                                    if (context.isNeedUpload(it)) {
                                        // Expired data is cleared just before the upload starts.
                                        OverdueDataHelper.clearOverdueData() // 加快上传的同时清理过期数据
                                        context.startUpload()
                                    } else if (isContainRealtime) {

                                        printLogForAnalysis(
                                            "moduleId=[$moduleId], realTimeData, upload soon",
                                            "RealTimeDataReceiver"
                                        )
                                        TrackUploadManager.uploadModule(listOf(moduleId))
                                    }
                                } else {
                                    // 其他进程提交upload消息
                                    invokeDataProvider(
                                        moduleId.toString(), "startUpload", ContentValues().apply {
                                            // The receiving side gets the same value and realtime
                                            // flag that the main-process branch would have used.
                                            put("TrackNum", it)
                                            put("isContainRealtime", isContainRealtime)
                                        }
                                    )
                                }
                            }
                    } catch (throwable: Exception) {
                        // Failures in conversion or insertion are only logged; the events are not
                        // retried.
                        getLogger().error(TAG, throwable.toString())
                    }
                }
            }
        })
    }

    companion object {
        const val TAG = "TrackRecordManager"

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val instance by lazy { TrackRecordManager() }

        fun track(trackContext: TrackContext, trackBean: TrackBean) {
            // A single event is wrapped in a one-element list and follows the same path as a
            // batch.
            instance.track(trackContext, mutableListOf(trackBean))
        }

        fun track(trackContext: TrackContext, trackBeanList: MutableList<TrackBean>) {
            // The caller's list is handed on unchanged to both filters.
            instance.track(trackContext, trackBeanList)
        }
    }
}
