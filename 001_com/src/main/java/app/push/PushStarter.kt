/*
 * Sets up the push client in a fixed order. It sets the key and secret for the current
 * environment, turns on debug logging and push, and routes push statistics events to
 * StatsUploader. Only after these steps does it call init2 with the application context.
 */
package app.push

import android.content.Context
import com.heytap.games.client.module.statis.upload.StatsUploader
import com.oplus.common.app.ContextInitializer
import com.oplus.games.core.AppConstants
import com.oplus.gams.push.OPushManager
import pushstats.PushStatsHelper

object PushStarter : ContextInitializer {

    override fun init(context: Context?) {
        try {
            // 设置AppKey及AppSecret
            OPushManager.setAppKeyAndSecret(AppConstants.getAppKeyForEnv(), AppConstants.getAppSecretForEnv())

            OPushManager.setDebugLogEnabled(true)

            OPushManager.setEnabled(true)

            // 注册日志上报回调
            PushStatsHelper.setStatisticReporter { category, eventName, params ->
                reportStatistic(category, eventName, params)
            }

            // 最后初始化推送
            OPushManager.init2(context?.applicationContext)
        } catch (e: Exception) {
            // An exception at any step skips the remaining steps, including init2, and is only
            // printed, never rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Passes each push statistics event, with its category, name and params unchanged, to the
     * StatsUploader instance.
     */
    private fun reportStatistic(category: String?, eventName: String, params: MutableMap<String, String>) {
        StatsUploader.getInstance().recordEvent(category, eventName, params)
    }
}
