/*
 * Sends statistics events to an OpAppTracker, adding region, operator and OAID fields to each one.
 * Events go from reportEvent through trackEvent to putAnalytics. They are dropped while uploading
 * is disabled or the tracker is null, so flush must run first; on versions before Android 10 the
 * tracker stays null. Per-channel upload results are kept in a map that clearCache empties.
 */
package com.oplus.games.stat

import android.content.Context
import android.os.Build
import com.heytap.games.client.module.statis.upload.StatsUploadListener
import com.nearme.common.util.DeviceUtil
import com.oplus.games.core.BaseOpApp
import log.Logger
import compat.OpAppTracker
import app.bridge.DebugFlags

open class AppTrackerUploader : StatsUploadListener {

    protected lateinit var mContext: Context
    protected val TAG = javaClass.simpleName

    private val APP_TRACKER_ID = "YOUR_APP_TRACKER_ID"
    private var mTracker: OpAppTracker? = null
    protected var mUploadChannels: MutableMap<String, Boolean>? = null
    /**
     * Starts false, so nothing is sent until setUploadEnabled(true) is called.
     */
    private var isEnable = false
    protected val isEnabled: Boolean
        get() = isEnable

    /**
     * Writes region, operator and ouid into the caller's own map, replacing any entries with those
     * keys.
     */
    private fun putAnalytics(eventName: String, statMap: MutableMap<String, String>) {
        if (!isEnable) {
            Logger.d(TAG, "isAllowSendAppTracker is false.")
            return
        }
        val c = DebugFlags
        statMap["region"] = c.region
        statMap["operator"] = c.operator
        statMap["ouid"] = DeviceUtil.getOAID()
        val headMap = HashMap<String, String>()
        headMap["appid"] = APP_TRACKER_ID
        // The safe call skips the event when flush has not created the tracker; mContext is then
        // never read.
        mTracker?.trackEvent(mContext, eventName, statMap, headMap)

        Logger.d(TAG, "putAnalyticsOnAndroidQ eventName:$eventName, ${mapToString(statMap)}")
    }


    override fun reportEvent(category: String, name: String, statMap: MutableMap<String, String>) {
        if (!isEnable) {
            return
        }
        trackEvent(name, statMap)
    }

    override fun setUploadEnabled(enable: Boolean) {
        isEnable = enable
    }

    override fun onEventCached(areaCode: String?) {
    }

    override fun onUploadResult(channel: String, enable: Boolean) {
        // Created on the first result; a repeated channel keeps only its latest flag.
        if (mUploadChannels == null) {
            mUploadChannels = HashMap()
        }
        mUploadChannels?.put(channel, enable)
    }


    override fun flush() {
        // Throws if the app context is null.
        mContext = BaseOpApp.getAppContext()!!
        // The tracker is only created on Android 10 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mTracker = OpAppTracker(mContext)
        }
    }

    override fun clearCache() {
        mUploadChannels?.clear()
    }

    /**
     * Each entry becomes key:value plus a space, so {a=1, b=2} gives "a:1 b:2 " in the map's
     * iteration order.
     */
    fun mapToString(mdmData: Map<String, String>): String {
        val sb = StringBuffer()
        mdmData.entries.iterator().forEach { entry ->
            val (key, value) = entry
            sb.append(key).append(":").append(value).append(" ")
        }
        return sb.toString()
    }

    protected fun trackEvent(name: String, statMap: MutableMap<String, String>) {
        putAnalytics(name, statMap)
    }

    override fun setUploadInterval(intervalSeconds: Int) {
    }

    override fun onError(context: Context?) {
    }

    override fun onUploadStart(region: String?) {
    }

    override fun onUploadSuccess(channel: String?) {
    }

    override fun onUploadFailure(channel: String?) {
    }
}
