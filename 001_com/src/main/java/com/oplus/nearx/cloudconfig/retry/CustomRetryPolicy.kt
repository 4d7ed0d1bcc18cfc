/*
 * Retries configuration pulls on a single-thread scheduler. Each time updateTag receives a new
 * tag, a fixed-rate task is restarted; a run calls CloudConfig.checkUpdate(true), counts down
 * calculationNum and then cancels its own future. init must come first to supply the context,
 * controller and base statistics. Without it every run sees no network and pulls nothing. Once the
 * count is spent, the next new tag refills it and records a network-state event instead of
 * scheduling.
 */
package com.oplus.nearx.cloudconfig.retry

import android.content.Context
import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.device.DeviceInfo
import com.oplus.nearx.cloudconfig.util.NetworkUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CustomRetryPolicy(
        private var retryNum: Int = 3, private var retryTime: Long = 30/*sec*/
) : RetryPolicy {
    /**
     * Retries left. It starts at retryNum and drops by one per retry. reset(), a network-up run
     * with none left, or restartTask when it is exhausted fill it back to retryNum.
     */
    private var calculationNum: Int //每次计算需要循环的次数（第一次为最大循环次数）
    private var mScheduleService: ScheduledExecutorService? = null
    private var mConfigCtrl: CloudConfig? = null
    private var mScheduledFuture: ScheduledFuture<*>? = null
    /**
     * Refreshed on every run. It is false when no context has been set.
     */
    private var mNetState: Boolean = false
    private var currTime: String = ""
    private var mContext: Context? = null
    private val netDownStateErrorMsg: String = "网络处于关闭状态....重试失败"
    private val netConnectStateErrorMsg: String = "网络处于连接状态....重试失败"
    private var mStatisticsData: MutableMap<String, String>? = null

    init {
        // Non-positive arguments fall back to the defaults, e.g. CustomRetryPolicy(0, -5) gives 3
        // retries every 30 seconds.
        if (retryNum <= 0)
            retryNum = DEFAULT_RETRY_NUM
        if (retryTime <= 0)
            retryTime = DEFAULT_RETRY_TIME
        this.calculationNum = retryNum
        mScheduleService = Executors.newScheduledThreadPool(DEFAULT_TASK_NUM)
    }

    private fun cancelTask() {
        mScheduledFuture?.let {
            mConfigCtrl?.logger?.debug(TAG, "custom retry policy cancel Task")
            // cancel(true) may interrupt a run in progress. The field is cleared only when
            // cancellation succeeds.
            val task = mScheduledFuture?.cancel(true)
            task?.let {
                if (task) {
                    mScheduledFuture = null
                }
            }
        }

    }

    private fun reportNetState() {
        mContext?.let { context ->
            mConfigCtrl?.recordCustomEvent(context, "10010", "10013",
                    buildStatistics(if (mNetState) -10 else -9, "false", if (mNetState) netConnectStateErrorMsg else netDownStateErrorMsg))
        }
    }

    private fun scheduleTask(): ScheduledFuture<*>? {
        // Initial delay and period are both retryTime seconds, so the first pull comes retryTime
        // after scheduling.
        return mScheduleService?.scheduleAtFixedRate(object : Runnable {
            override fun run() {
                if (mScheduleService?.isShutdown == true) {
                    return
                }
                mNetState = mContext?.let { NetworkUtils.isNetworkAvailable(it) } ?: false

                //判断当前线程是否已经中断，如果没有中断切去拉取配置表
                if (!Thread.currentThread().isInterrupted) {
                    // With no network a retry runs whatever the remaining count, so calculationNum
                    // can drop below zero.
                    if (!mNetState) {
                        //网络未连接进行重试
                        performRetry()
                    } else {
                        //网络连接成功，开始递减
                        if (mNetState && calculationNum > 0) {
                            performRetry()
                        } else {
                            // Network is up with no retries left: refill the counter and leave the
                            // task running, so the next run retries.
                            calculationNum = retryNum
                        }
                    }
                } else {
                    mConfigCtrl?.logger?.debug(TAG, "custom retry policy exception")
                }
            }
        }, retryTime, retryTime, TimeUnit.SECONDS)
    }

    private fun restartTask() {
        // Example: with retryNum 3 and three pulls done, calculationNum is 0, so a new tag refills
        // it to 3 and only reports the network state.
        if (calculationNum > 0) {
            if (mScheduledFuture != null) {
                cancelTask()
            }
            mScheduledFuture = scheduleTask()
        } else {
            calculationNum = retryNum
            reportNetState()
        }
    }

    private fun performRetry() {
        mConfigCtrl?.logger?.debug(TAG, "custom retry policy netState:$mNetState start")
        mConfigCtrl?.checkUpdate(true)
        // Cancelling right after the pull means a scheduled task stops after one retry; a further
        // retry needs another new tag.
        calculationNum--
        cancelTask()
    }

    private fun buildStatistics(state: Int, success: String, errorMessage: String): Map<String, String> {
        mStatisticsData?.put("time_stamp", "${System.currentTimeMillis()}")
        mStatisticsData?.put("step", "$state")
        mStatisticsData?.put("is_success", success)
        mStatisticsData?.put("is_success", errorMessage)

        // Without init the map is null and an empty map is returned.
        return mStatisticsData?.toMap() ?: ConcurrentHashMap()
    }


    companion object {
        private const val DEFAULT_RETRY_NUM = 3
        private const val DEFAULT_RETRY_TIME = 30L
        private const val DEFAULT_TASK_NUM = 1
        private const val TAG = "CustomPolicyTAG"
    }

    /**
     * 重置拉取用到参数
     */
    override fun reset() {
        calculationNum = retryNum
    }

    /**
     * 获取重试间隔（毫秒）
     */
    override fun getDelay(): Long {
        // Converts seconds to milliseconds: the default 30 gives 30000.
        return retryTime * 1000
    }

    override fun updateTag(tag: String) {
        // A repeated tag is ignored; only a change restarts the task.
        if (currTime != tag) {
            currTime = tag
            restartTask()
        }
    }

    override fun init(cloudConfigCtrl: CloudConfig, context: Context, map: Map<String, String>) {
        mContext = context
        mConfigCtrl = cloudConfigCtrl
        // Copied, so the entries added here do not change the caller's map.
        mStatisticsData = map.toMutableMap()
        mStatisticsData?.put("net_type", DeviceInfo.getNetworkType(context))
        mStatisticsData?.put("client_version", "3.3.0")
    }

    override fun stop() {
    }


}
