package plugin

import android.app.Activity

/**
 * The pages that the game space host opens for the My games page.
 */
interface GamespaceHelper {
    fun openAppSettings(activity: Activity, pkgName: String)
    fun openTools(activity: Activity)
    fun openGameMoments(activity: Activity, pkgName: String, label: String?)
    fun openMomentsList(activity: Activity)
    fun openAddApp(activity: Activity)
}
