/*
 * Decides whether this device appears in a JSON test-device list and, on a match, switches the
 * app's remote config into test-device mode. Each entry is compared with the device's imei, duid,
 * ouid and custom client id, which default to values from ContentConfig and the app's TrackSdk
 * instance. The first matching entry ends the search.
 */
package com.oplus.nearx.track.internal.remoteconfig

import com.oplus.nearx.track.DeviceIds
import com.oplus.nearx.track.TrackSdk
import com.oplus.nearx.track.internal.common.content.ContentConfig
import com.oplus.nearx.track.internal.utils.getLogger

object TestDeviceChecker {

    private var TAG = "CheckTestDeviceUtils"

    /**
     * json格式为：
     * [{"customClientId":"11plusW", "duid": "", "imei": "", "ouid": ""}」
     */
    fun checkTestDevice(
        appId: Long,
        jsonData: String,
        stdId: DeviceIds? = ContentConfig.getInstance().stdId,
        customClientId: String? = TrackSdk.TrackInstances.getInstance(appId).customClientId,
        imei: String? = TrackSdk.TrackInstances.getInstance(appId).imei
    ): Boolean {
        val tag = TAG
        getLogger().d(tag,"appId[$appId] jsonData = $jsonData")
        // Blank input returns false without touching the remote config.
        if (jsonData.isBlank()) {
            return false
        }

        getLogger().d(tag, "appId[$appId] customClientId=[$customClientId]")
        // A missing stdId becomes an empty id. It still never matches, because entries with empty
        // fields are skipped.
        val duid = stdId?.duid ?: ""
        val ouid = stdId?.ouid ?: ""

        var isTestDevice = false
        val deviceInfoList = DeviceInfo.parseList(jsonData)
        getLogger().d(tag, "deviceInfoList:$deviceInfoList")
        for (deviceInfo in deviceInfoList) {
            // Only the first true branch runs. For example, an entry whose imei differs but whose
            // duid matches takes the duid branch.
            when {
                // A null device imei never equals a non-empty entry imei.
                deviceInfo.imei.isNotEmpty() && deviceInfo.imei == imei -> {
                    isTestDevice = true
                    getLogger().d(tag, "appId[$appId] imei match = true")
                }
                deviceInfo.duid.isNotEmpty() && deviceInfo.duid == duid -> {
                    isTestDevice = true
                    getLogger().d(tag, "appId[$appId] duid match = true")
                }
                deviceInfo.ouid.isNotEmpty() && deviceInfo.ouid == ouid -> {
                    isTestDevice = true
                    getLogger().d(tag, "appId[$appId] ouid match = true")
                }
                deviceInfo.customClientId.isNotEmpty() && deviceInfo.customClientId == customClientId -> {
                    isTestDevice = true
                    getLogger().d(tag, "appId[$appId] customClientId match = true")
                }
            }
            if (isTestDevice) {
                break
            }
        }
        getLogger().d(tag, "appId[$appId] isTestDevice $isTestDevice")
        // The config is released first, the test flag is set, and only then init(true) runs, so it
        // restarts with the flag already in place.
        if (isTestDevice) {
            val trackAbstract = TrackSdk.TrackInstances.getInstance(appId).remoteConfig
            trackAbstract.release()
            RemoteConfigManager.setTestDevice(true)
            trackAbstract.init(true)
        }
        return isTestDevice
    }
}
