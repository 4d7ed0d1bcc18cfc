/*
 * Collects recent usage for a list of games and sends it through the router method
 * "upload_game_list", then reports the result to an UploadListener. Usage stats come from
 * AppUsageEventManager, queried with 180. Each package name maps to "lastTimeUsed##launchCount",
 * or to "" when no stats match it. An empty list sends nothing and never calls the listener.
 */
package com.oplus.games.mygames.api.impl

import android.app.usage.UsageStats
import android.text.TextUtils
import com.oplus.games.core.cdorouter.ResultCallback
import com.oplus.games.mygames.MyGamesModule
import com.oplus.games.mygames.entity.AppModel
import com.oplus.games.mygames.manager.AppUsageEventManager
import log.Logger
import router.ExpRouter

object GameListUploader {

    fun uploadGameList(list: List<AppModel>, listener: UploadListener) {
        if (list.isNotEmpty()) {
            val usageStats = AppUsageEventManager.getInstance(MyGamesModule.getContext())
                .queryUsageStats(180)
            // package name -> "lastTimeUsed##launchCount", or "" when no usage stats match
            val params = hashMapOf<String, String?>()
            list.forEach {
                // The "" default puts every game in the upload even without usage data. If several
                // stats entries match one package, the last match wins.
                params[it.pkgName] = ""
                usageStats.forEach { stats ->
                    if (!TextUtils.isEmpty(it.pkgName)
                        && !TextUtils.isEmpty(stats.packageName)
                        && it.pkgName == stats.packageName
                    ) {
                        // For example, lastTimeUsed 1000 and launch count 3 give "1000##3".
                        params[it.pkgName] = "${stats.lastTimeUsed}##${readAppLaunchCount(stats)}"
                    }
                }
            }
            // The returned string is dropped, and only success or failure reaches the listener.
            ExpRouter.callMethod<Any>("upload_game_list", params, object : ResultCallback<String> {
                override fun onFailure(t: String?) {
                    listener.onFailure()
                }

                override fun onSuccess(t: String?) {
                    listener.onSuccess()
                }
            })
        }
    }

    // getAppLaunchCount is hidden API, so it is read by reflection
    private fun readAppLaunchCount(stats: UsageStats): Int {
        try {
            val getAppLaunchCount =
                UsageStats::class.java.getDeclaredMethod("getAppLaunchCount")
            // Any reflection failure, such as a missing method or a wrong return type, is logged
            // and then yields 0.
            return getAppLaunchCount.invoke(stats) as Int
        } catch (e: Exception) {
            Logger.error("UploadGameList", "Reflect Exception", e)
        }
        return 0
    }

    interface UploadListener {
        fun onSuccess()

        fun onFailure()
    }
}
