/*
 * Reports statistics events to StatHelper once upload is enabled and an upload result has recorded
 * the "sdk" key as successful. The shared state is the enabled flag and the map of upload results.
 * setUploadEnabled and onUploadResult fill that state, clearCache empties the map, and reportEvent
 * reads both before it uploads. flush initializes StatHelper according to build type and region,
 * then resolves a device name for launch statistics.
 */
package app.statistics2

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import analytics.stat.StatHelper
import app.bridge.DebugFlags
import app.bridge.SystemProperties
import app.stats.LaunchStats
import com.heytap.games.client.module.statis.upload.StatsUploadListener
import com.oplus.games.core.AppConfig
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.utils.DeviceUtil2
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.core.utils.StringDecoder
import log.Logger

object StatisticsManagerImpl : StatsUploadListener {

    private const val TAG = "StatisticsManagerImpl"
    /**
     * Maps an event name to the success flag from its latest upload result. reportEvent reads only
     * the "sdk" entry.
     */
    private val sdkFlags = mutableMapOf<String, Boolean>()


    private var enabled = false

    /**
     * Each brand check replaces the earlier value, so the last matching check wins. An empty brand
     * matches the first two checks and ends with ro.config.marketing_name. "OnePlus" matches
     * without regard to case and reads the oplus market name. If the result is still empty, the
     * Wi-Fi P2P name is tried and then the Bluetooth name.
     */
    private fun applyDeviceName() {
        val brand = Build.BRAND
        var deviceName = if (brand.equals("", true) || brand.equals("google", true)) {
            val marketingName = getSystemProperty("ro.product.vendor.model", "")
            marketingName
        } else {
            ""
        }
        deviceName = if (brand.equals("", true)) {
            getSystemProperty("ro.config.marketing_name", "")
        } else deviceName
        deviceName = if (brand.equals("vivo", true)) {
            getSystemProperty("ro.vivo.market.name", "")
        } else deviceName
        deviceName =
            if (brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals("realme", true)) {
                SystemProperties.getString("ro.vendor.oplus.market.name", "")
            } else deviceName
        deviceName = deviceName.ifEmpty {
            getWifiP2pName()
        }
        deviceName = deviceName.ifEmpty {
            getBluetoothName()
        }
        LaunchStats.setDeviceName(deviceName)
    }

    private fun getBluetoothName(): String {
        return Settings.Secure.getString(
            AppConfig.getContext()?.contentResolver,
            "bluetooth_name"
        )
    }

    private fun getWifiP2pName(): String {
        return Settings.Global.getString(
            AppConfig.getContext()?.contentResolver,
            "wifi_p2p_device_name"
        )
    }

    /**
     * Calls the static SystemProperties.get(key, def) through reflection. Any exception leaves the
     * result at def.
     */
    @Suppress("SameParameterValue")
    private fun getSystemProperty(key: String, def: String): String {
        var result = def
        try {
            val c = Class.forName("android.os.SystemProperties")
            val m = c.getMethod("get", String::class.java, String::class.java)
            result = m.invoke(c, key, def) as String
        } catch (e: Exception) {
            e.stackTrace
        }
        return result
    }

    /**
     * The ID is the value stored by getGoogleGaid. When that value is null or empty, a UUID from
     * StringDecoder is used instead.
     */
    private fun initStatistics(context: Context) {
        var customID = SharedPrefUtil.getGoogleGaid(context)
        if (customID.isNullOrEmpty()) {
            customID = StringDecoder.getOrCreateUuid(context)
        }
        Logger.log(
            TAG,
            "initStatisticsWithCustomId: $customID / $customID, region: ${DebugFlags.getRegion()}"
        )

        StatHelper.initAndSend(
            AppConfig.getContext() as Application?,
            DebugFlags.getRegion(),
            false,
            "",
            "",
            customID
        )
        applyDeviceName()
    }

    /**
     * Any Throwable from StatHelper is logged and swallowed, so reportEvent never throws because
     * of an upload.
     */
    private fun uploadStatistic(category: String, name: String, map: Map<String, String>?) {
        try {
            StatHelper.onEvent(category, name, map)
        } catch (e: Throwable) {
            Logger.log(TAG, "statis upload error:" + e.message)
            e.printStackTrace()
        }
    }

    override fun onUploadStart(eventName: String?) {

    }

    override fun onUploadSuccess(eventName: String?) {

    }

    override fun onUploadFailure(eventName: String?) {

    }

    override fun onError(context: Context?) {

    }

    /**
     * This flag gates both reportEvent and flush.
     */
    override fun setUploadEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onEventCached(eventName: String?) {

    }

    /**
     * Null names are ignored. A later result for the same name overwrites the earlier one.
     */
    override fun onUploadResult(eventName: String?, success: Boolean) {
        if (eventName == null) return
        sdkFlags[eventName] = success
    }

    override fun reportEvent(category: String, name: String, map: Map<String, String>?) {
        if (!enabled) {
            return
        }

        // Events are uploaded only once the "sdk" flag has been switched on
        if (
            sdkFlags.isNotEmpty() &&
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sdkFlags.getOrDefault("sdk", false)
            } else {
                sdkFlags["sdk"] ?: false
            }
        ) {
            uploadStatistic(category, name, map)
        }
    }

    override fun setUploadInterval(interval: Int) {

    }

    /**
     * Overseas builds go through initStatistics. Other builds initialize only when statistics are
     * available.
     */
    override fun flush() {
        if (!enabled) {
            return
        }
        Logger.log(TAG, "iniStatistics")
        try {
            if (FeatureFlags.isOverseasBuild()) {
                initStatistics(AppConfig.getContext())
            } else if (DebugFlags.isStatisticsAvailable()) {
                // && binds tighter than ||. A test build always takes the debug region, while a
                // release build takes it only when useDebugRegion is true.
                val region = if (FeatureFlags.isTestBuild() || FeatureFlags.isReleaseBuild() && DebugFlags.useDebugRegion()) {
                    DebugFlags.getDebugRegion()
                } else {
                    DebugFlags.getRegion()
                }

                // The device check picks the init code. On the YiJia branch, debug mode is on only
                // when the system setting equals 1, and a missing setting counts as 0.
                val result = DeviceUtil2.isYiJiaDevice
                if (result) {
                    StatHelper.init(AppConfig.getContext() as Application?, region, false, "1868", "")
                    StatHelper.setDebugMode(
                        Settings.System.getInt(
                            AppConfig.getContext()?.contentResolver,
                            "oem_join_user_plan_settings",
                            0
                        ) == 1
                    )
                } else {
                    StatHelper.init(AppConfig.getContext() as Application?, region, false, "1956", "")
                }
                applyDeviceName()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * After this runs, reportEvent drops events until onUploadResult again records "sdk" as
     * successful.
     */
    override fun clearCache() {
        sdkFlags.clear()
    }

}
