/*
 * Handles a back press by checking whether the activity is the last one in its own task and, if
 * the main game activity is absent, routing to the home page at a saved tab index. Task data comes
 * from ActivityManager, while the main-activity and selected-page answers come from ExpRouter
 * calls, each with a default when the call fails. Any throwable goes to onBackPressFallback.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.oplus.games.core.BaseOpApp
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import router.ExpRouter
import log.Logger
import tracking.TrackParams
import tracking.collectTrackParams

object ActivityBackPressUtils {
    private const val TAG = "ActivityBackPressUtils"

    fun handleBackPress(activity: Activity) {
        try {
            // Requests as many tasks as the system will report; a null list ends the method.
            val runningTasks = (activity.applicationContext.getSystemService(
                Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(
                Integer.MAX_VALUE) ?: return
            if (!runningTasks.isNotEmpty()) {
                return
            }
            for (runningTaskInfo in runningTasks) {
                // A task matches only on both base-activity package and task id; a null
                // baseActivity throws and lands in the catch.
                if (activity.packageName == runningTaskInfo.baseActivity!!.packageName && runningTaskInfo.taskId == activity.taskId) {
                    val numRunning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        runningTaskInfo.numActivities
                    } else {
                        runningTaskInfo.numRunning
                    }
                    // Acts only when this activity is alone in its task, e.g. a count of 1 with no
                    // main game activity opens the home page.
                    if (numRunning <= 1) {
                        if (isMainGameActivity(activity)) {
                            Logger.info(TAG, "hasMainActivity")
                        } else {
                            openMainPage(activity)
                            Logger.info(TAG, "startMainActivity")
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            onBackPressFallback(activity)
        }
    }

    private fun isMainGameActivity(activity: Activity): Boolean {
        return try {
            // A non-Boolean result throws ClassCastException, which is caught here as well.
            ExpRouter.callMethod("HasMainGameActivity") as Boolean
        } catch (e: Exception) {
            Logger.error(TAG, "IsMainGameActivity", e)
            // On failure it assumes the main activity exists, so no extra home page is opened.
            true
        }
    }

    private fun openMainPage(activity: Activity) {
        // The page index comes from ExpRouter and falls back to 1 on any exception.
        val i = try {
            (ExpRouter.callMethod("GetSelectPage", activity) as Number).toInt()
        } catch (e: Exception) {
            1
        }
        // The index is saved before the jump that uses it.
        SharedPrefUtil.setIxreTecNextIndex(BaseOpApp.getAppContext(), i)
        Logger.info(TAG, "pageSelectedIndex=$i")
        // E.g. index 2 builds the /main/home route with the parameter index=2.
        val openUrl = RouterUrlBuilder.build("/main/home", "index=$i")
        val collectTrackingParams =
            activity.window.decorView.collectTrackParams(TrackParams(), true)
        // Tags tracking params gathered from the view tree with the originating package.
        collectTrackingParams["re_enter_source"] = activity.packageName
        CdoRouter.jump(activity, openUrl, collectTrackingParams)
    }

    private fun onBackPressFallback(activity: Activity) {

    }

}
