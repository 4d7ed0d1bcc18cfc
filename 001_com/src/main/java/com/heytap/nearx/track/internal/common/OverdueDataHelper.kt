/*
 * Throttles two cleanups of stored tracking data. Non-core data for one module is pruned at most
 * once per two hours of elapsed realtime; the callback runs after the prune reports its count, or
 * at once when skipped. Overdue data for every module is pruned when seven days have passed since
 * the last check, and that timestamp is kept in shared preferences so the interval carries across
 * restarts, while the two-hour mark lives only in memory.
 */
package com.heytap.nearx.track.internal.common

import android.os.SystemClock
import com.heytap.nearx.track.internal.mellatia.SDKConfigService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.SharePreHelper
import com.heytap.nearx.track.internal.storage.TrackDbManager
import kotlin.math.abs

/**
 * @Desc 过期数据处理类
 */
internal object OverdueDataHelper {

    /**
     * 1000 × 60 × 60 × 2 = 7,200,000 ms.
     */
    private const val CHECK_NOT_CORE_INTERVAL = 1000L * 60 * 60 * 2

    private var lastCheckNotCoreTime = 0L
    /**
     * -1 means the value has not yet been loaded from preferences.
     */
    private var lastCheckOverdueTime = -1L

    fun clearNotCoreData(moduleId: Long, callback: () -> Unit) {
        val nowTime = SystemClock.elapsedRealtime()
        if (nowTime - lastCheckNotCoreTime >= CHECK_NOT_CORE_INTERVAL) {
            lastCheckNotCoreTime = nowTime
            val overDate = SDKConfigService.getInstance().getNotCoreOverdueTime()
            TrackDbManager.instance.getModuleTrackDbIO(moduleId)
                .clearOverdueNotCoreData(overDate) { n ->
                    printLogForAnalysis("moduleId=[${moduleId}], size=[$n]", "ClearNotCoreData")
                    callback()
                }
        } else {
            callback()
        }
    }

    fun clearOverdueData() {
        if (lastCheckOverdueTime == -1L) {
            lastCheckOverdueTime = SharePreHelper.getInstance().getLong("last_check_overdue_time", 0L)
        }

        val nowTime = System.currentTimeMillis()

        // 每七天清除一次过期的埋点数据
        if (abs(nowTime - lastCheckOverdueTime) >= 7 * (24 * 60 * 60 * 1000L)) {
            lastCheckOverdueTime = nowTime
            // Stored before the cleanup runs, so the next attempt waits seven days regardless of
            // its outcome.
            SharePreHelper.getInstance().putLong("last_check_overdue_time", nowTime)
            // For example, 30 days gives 30 × 86,400,000 = 2,592,000,000 ms.
            val duration = SDKConfigService.getInstance().getDataExpireDays() * (24 * 60 * 60 * 1000L)
            ContextManager.getInstance().getModuleIds { moduleIds ->
                moduleIds?.forEach { moduleId ->
                    TrackDbManager.instance.getModuleTrackDbIO(moduleId)
                        .clearOverdueData(duration) { n ->
                            printLogForAnalysis("moduleId=[${moduleId}], size=[$n]", "ClearData")
                        }
                }
            }
        }
    }

}
