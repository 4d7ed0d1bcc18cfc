/*
 * Reports whether the Epic portal app can host Cocos games, and opens that app. isReady needs the
 * package to be installed. It then needs a preload decision, made from the feature switches and
 * the device project name, and finally the router's epic_preload call. The two private flags cache
 * that decision. onCocosGameStart launches the portal and records a click statistic.
 */
package com.oplus.games.explore.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.interfaces.CocosGameHost
import app.bridge.SystemProperties
import router.ExpRouter
import log.Logger

object EpicFeatureImpl : CocosGameHost {
    /**
     * Once true, preload stays allowed for the rest of the process without rechecking.
     */
    private var mIsPreLoad = false
    /**
     * Set after the first project-name check so a mismatch is never re-read; while either switch
     * is off this stays false and the check can run on a later call.
     */
    private var mCheckPre = false
    private const val EPIC_PACKAGE: String = "com.epicgames.portal"
    private const val TAG = "EpicFeatureImpl"
    private val PROJECTS_PRELOAD_EPIC = setOf(
        "17819", "18801", "18821", "18857", "18865", "19801", "19821", "19811"
    )
    const val EPIC_AVAILABLE = "epic_available"

    private fun isPreloadAllowed(): Boolean {
        if (mIsPreLoad) {
            return true
        }
        // The project check runs only once, and only while both switches are on
        if (!mCheckPre && FeatureSwitch.isSwitchOn() && FeatureSwitch.isPreloadOn()) {
            mIsPreLoad = PROJECTS_PRELOAD_EPIC.contains(
                try {
                    SystemProperties.getString("ro.boot.project_name", "")
                } catch (e: Exception) {
                    e.printStackTrace().also { Logger.e(TAG, "preload $it") }
                }
            )
            mCheckPre = true
            return mIsPreLoad
        }
        return false
    }

    override fun isReady(): Boolean {
        try {
            val pm = ApplicationInitMain.getApplication()?.packageManager
            var mApp: PackageInfo? = null
            // getPackageInfo throws when the package is missing, and the catch below turns that
            // into false.
            if (pm != null) mApp =
                pm.getPackageInfo(EPIC_PACKAGE, PackageManager.GET_ACTIVITIES)
            val ready = mApp != null
            Logger.i(TAG, "isEpicGamesAvailable, Epic Games ${if (ready) "" else "not"} exist!")
            return if (!ready) {
                false
            } else {
                // The router preload call runs only when preload is allowed, since &&
                // short-circuits; both must be true.
                if (isPreloadAllowed() && ExpRouter.callMethod("epic_preload") as Boolean) {
                    return true
                }
                false
            }
        } catch (e: Exception) {
            Logger.e(TAG, "isEpicGamesAvailable ${e.stackTraceToString()}")
        }
        return false
    }

    override fun onCocosGameStart(context: Context) {
        val intent =
            Intent().apply {
                action = "$EPIC_PACKAGE.intent.action.VIEW_PACKAGE"
                addCategory(Intent.CATEGORY_DEFAULT)
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
                )
            }
        // When no activity handles the package action, this falls back to an explicit component
        // naming the portal's main activity.
        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            intent.component =
                ComponentName(EPIC_PACKAGE, "$EPIC_PACKAGE.activities.main.MainActivity")
        }
        // A failed launch is swallowed, and the click statistic below is still recorded.
        runCatching {
            context.startActivity(intent)
        }
        ExploreStatistics.record(
            eventId = "EGA_click",
            params = mapOf(
                "EGA_click" to "square"
            )
        )
    }
}
