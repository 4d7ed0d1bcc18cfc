/*
 * Holds per-module tracking state: a record counter and last-upload timestamp that decide when an
 * upload is due, a cached module config backed by the database, lazily built rule services and a
 * health checker, and an exception collector that forwards to a caller-supplied handler. Instances
 * come from the companion's ContextManager lookup and compare equal by module id alone. Config
 * enters through setConfig, which overwrites the cache and persists it. getConfig serves the cache
 * or falls back to a callback-based database query that fills the cache only while it is empty.
 */
package com.heytap.nearx.track

import com.heytap.nearx.track.internal.mellatia.BlackEventRuleService
import com.heytap.nearx.track.internal.mellatia.EventRuleService
import com.heytap.nearx.track.internal.mellatia.SDKConfigService
import com.heytap.nearx.track.internal.mellatia.VisualWhiteEventRuleService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.troublectrl.HealthChecker
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.JvmStatic
import kotlin.math.absoluteValue
import org.json.JSONObject

class TrackContext internal constructor(internal val moduleId: Long) {
    /**
     * Records added since the last reset; isNeedUpload adds to it and resetRecordCountAndTime
     * zeroes it.
     */
    private val recordCount = AtomicInteger()
    /**
     * Starts at construction time, so the time rule measures from creation until the first reset.
     */
    private val lastUploadTime = AtomicLong(System.currentTimeMillis())

    private val collector =
        TrackExceptionCollector.create(GlobalConfigHelper.application, moduleId)

    /**
     * Built on first access and then reused for this module id.
     */
    internal val eventRuleService: EventRuleService by lazy {
        EventRuleService(moduleId)
    }
    internal val blackEventRuleService: BlackEventRuleService by lazy {
        BlackEventRuleService(moduleId)
    }

    internal val visualWhiteEventRuleService: VisualWhiteEventRuleService by lazy {
        VisualWhiteEventRuleService(moduleId)
    }
    /**
     *上一次的数据缓存
     */
    private var config: ModuleConfig? = null

    internal val healthChecker: HealthChecker by lazy {
        HealthChecker(moduleId)
    }

    /**
     * Null when the collector has no interceptor.
     */
    internal fun getExceptionProcess(): IExceptionProcess? {
        return collector.getInterceptor()?.process
    }

    fun id(): Long {
        return moduleId
    }

    internal fun resetRecordCountAndTime() {
        recordCount.set(0)
        lastUploadTime.set(System.currentTimeMillis())
    }

    fun startUpload() {
        TrackUploadManager.uploadModule(listOf(moduleId))
    }

    /**
     * 初始化moduleConfig
     */
    fun setConfig(config: ContextConfig) {
        updateModuleConfig(config.convertModuleConfig(moduleId), true)
    }

    /**
     * 异常回调
     */
    fun setExceptionProcess(process: IExceptionProcess) {
        collector.setProcess(process)
    }

    fun removeExceptionProcess() {
        collector.removeProcess()
    }

    /**
     * 记录异常
     */
    fun recordException(entity: ExceptionEntity) {
        collector.record(entity)
    }

    /**
     * 自定义自己的网络库适配
     */
    fun setNetworkAdapter(networkAdapter: INetworkAdapter) {
        // Replaces any adapter previously registered for this module id.
        GlobalConfigHelper.networkAdapters[moduleId] = networkAdapter
    }

    /**
     * Identity is the module id alone, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackContext

        if (moduleId != other.moduleId) return false

        return true
    }

    override fun hashCode(): Int {
        return moduleId.hashCode()
    }

    /**
     * 满数据或者满时间进行处理，返回是否需要上传的状态
     */
    internal fun isNeedUpload(addCounts: Int): Boolean {
        // Counts accumulate before the limits are checked; for example, with a recordLimit of 50
        // and a count of 48, adding 3 gives 51 and the method returns true after zeroing the
        // count.
        var tempRecordCount = recordCount.addAndGet(addCounts)
        val tempTime = System.currentTimeMillis()

        val isMaxRecordCount = tempRecordCount >= SDKConfigService.instance.recordLimit
        // The absolute difference means a clock moved backwards still counts as elapsed time.
        val isMaxIntervalTime =
            tempTime.minus(lastUploadTime.get()).absoluteValue > SDKConfigService.instance.timeLimit
        if (isMaxRecordCount || isMaxIntervalTime) {
            printLogForAnalysis("moduleId=[$moduleId], 满条数规则=[$isMaxRecordCount], 满时间规则=[$isMaxIntervalTime]", "TrackCount")
            // Resetting both values here restarts the count and the interval after a true result.
            resetRecordCountAndTime()
            return true
        }
        return false
    }

    /**
     * 异步获取Config
     */
    internal fun getConfig(callback: (moduleConfig: ModuleConfig?) -> Unit) {
        // A cached config is handed back at once and the database is not queried.
        config?.run {
            callback(this)
            return
        }
        TrackDbManager.instance.getTrackConfigDbIo().queryModuleConfig(moduleId) {
            if (it != null) {
                // Passing false means a database row never overwrites a config already cached, for
                // example one set by setConfig while the query ran.
                updateModuleConfig(it, false)
            }
            // Receives whatever is cached, which stays null when the database had no row and
            // nothing was set.
            callback(config)
        }
    }

    /**
     * Synchronization keeps the null check and the assignment together when setConfig and the
     * query callback race.
     */
    @Synchronized
    internal fun updateModuleConfig(moduleConfig: ModuleConfig, updateDb: Boolean = false) {
        if (updateDb) {
            this.config = moduleConfig
            TrackDbManager.instance.getTrackConfigDbIo().insertOrUpdateModuleConfig(moduleConfig, null)
        } else if (this.config == null) {
            this.config = moduleConfig
        }
    }

    companion object {
        @JvmStatic
        fun get(moduleId: Long): TrackContext {
            return ContextManager.instance.get(moduleId)
        }

        @JvmStatic
        fun getMain(): TrackContext? {
            return AppModuleIdHelper.moduleId.run {
                // A module id of 0 is treated as no main module, giving null.
                if (this == 0L) null else get(this)
            }
        }
    }

    class ContextConfig private constructor(builder: Builder) {
        /**
         * These reference the builder's JSONObject instances, so later builder calls still change
         * this config.
         */
        internal val headProperty = builder.headProperty
        internal val eventProperty = builder.eventProperty
        internal val uploadUrl = builder.uploadUrl
        internal val channel = builder.channel

        internal fun convertModuleConfig(moduleId: Long): ModuleConfig {
            // The property objects are stored as strings through toStringFormat, with 0 passed as
            // the first argument.
            return ModuleConfig(
                0,
                moduleId,
                uploadUrl,
                channel,
                headProperty.toStringFormat(),
                eventProperty.toStringFormat()
            )
        }

        class Builder {
            /**
             * JSONObject.put replaces an existing key, so adding the same key twice keeps the last
             * value.
             */
            internal val headProperty = JSONObject()
            internal val eventProperty = JSONObject()
            /**
             * Upload URL and channel stay empty strings unless set.
             */
            internal var uploadUrl: String = ""
            internal var channel: String = ""

            fun addHeadProperty(key: String, value: String): Builder {
                headProperty.put(key, value)
                return this
            }

            fun addEventProperty(key: String, value: String): Builder {
                eventProperty.put(key, value)
                return this
            }

            fun setUploadUrl(url: String): Builder {
                this.uploadUrl = url
                return this
            }

            fun setChannel(channel: String): Builder {
                this.channel = channel
                return this
            }

            fun build(): ContextConfig {
                return ContextConfig(this)
            }
        }
    }

}
