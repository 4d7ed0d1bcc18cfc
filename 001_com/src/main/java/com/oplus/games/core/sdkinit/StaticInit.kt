/*
 * Configures the statistics SDK at startup: it sets StatisticsManagerImpl as the uploader, sets
 * the debug flag, initialises StatsManager and sends an sdk event. It then fills the gaid common
 * parameter of StatsUploader on an IO coroutine. The gaid comes from shared preferences or, when
 * that is blank, from the Google advertising-id client, and build flags decide whether its sha256
 * hash replaces it.
 */
package com.oplus.games.core.sdkinit

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.heytap.games.client.module.statis.upload.StatsUploader
import com.nearme.common.util.AppUtil
import com.oplus.common.app.ContextInitializer
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.utils.DeviceUtil2
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.core.utils.Md5Utils
import app.bridge.DebugFlags
import app.stats2.StatsManager
import app.statistics2.StatisticsManagerImpl
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StaticInit : ContextInitializer {
    override fun init(context: Context?) {
        StatsManager.getInstance().setUploader(StatisticsManagerImpl)
        // On YiJia devices the debug flag follows the system setting and is true only when it
        // holds 1; a missing setting reads as 0, giving false. Other devices pass true.
        if (DeviceUtil2.isYiJiaDevice) {
            val value = Settings.System.getInt(
                context?.contentResolver,
                JOIN_USER_PLAN_SETTINGS,
                0
            ) == 1
            StatsManager.getInstance().setDebug(value)
        } else {
            StatsManager.getInstance().setDebug(true)
        }

        // These calls run only after the uploader and the debug flag are set above.
        StatsManager.getInstance().apply {
            init()
            setPeriod(20297)
            reportError(context)
            trackEvent("sdk", DebugFlags.getSdkInfo())
        }

        // The advertising-id lookup blocks and must not run on the main thread, hence the IO
        // dispatcher; init returns before gaid is stored.
        GlobalScope.launch(Dispatchers.IO) {
            var gaid = SharedPrefUtil.getGoogleGaid(context)
            if (gaid.isNullOrBlank()) {
                try {
                    gaid = AdvertisingIdClient.getAdvertisingIdInfo(AppUtil.getAppContext()).id
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.error(TAG, "getAdvertisingIdInfo: ${e.message}")
                }
            }
            // Replace the advertising id with its hashed form when a non-blank hash is available
            if (FeatureFlags.isTestBuild() || (FeatureFlags.isReleaseBuild() && DebugFlags.shouldHashGaid())) {
                Md5Utils.sha256(gaid)?.also { sha256 ->
                    if (sha256.isNotBlank()) {
                        gaid = sha256
                    }
                }
            }
            // If both sources fail, gaid stays null or blank and is still stored.
            StatsUploader.getInstance().putCommonParam("gaid", gaid)
        }
    }

    companion object {
        private const val TAG = "StaticInit"
        private const val JOIN_USER_PLAN_SETTINGS = "oem_join_user_plan_settings"
    }
}
