/*
 * Declares, on top of ProfileController, what an implementation must provide: resolving an intent
 * to its handlers, the current uid and profile user handle, setting an app-op mode for one uid and
 * package, and reading op results as a list or a map through the given system managers.
 */
package app.profile

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.UserHandle
import android.os.UserManager

interface PackageService : ProfileController {

    fun queryResolvers(
        userManager: UserManager, packageManager: PackageManager, intent: Intent, flag: Int
    ): List<ResolveInfo>
    fun getUid(): Int
    fun getProfileUserHandle(): UserHandle
    fun setOpMode(
        appOpsManager: AppOpsManager,
        code: Int,
        uid: Int,
        pkgName: String,
        mode: Int
    )

    fun getOpsList(userManager: UserManager, appOpsManager: AppOpsManager, ops: Int): ArrayList<String>
    fun getOpsMap(userManager: UserManager, appOpsManager: AppOpsManager, ops: Int): Map<String, String>

}
