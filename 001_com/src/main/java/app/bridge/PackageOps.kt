package app.bridge

import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.UserManager
import app.profile.PackageService
import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class PackageOps {

    // Forwards to the registered provider when it supports the needed interface, else returns defaults
    companion object : FreezeController {

        @JvmStatic
        override fun registerObserver(
            packageName: String, observer: PackageObserver, flags: Int, userId: Int
        ) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // Without a ProfileController the observer is never called.
            ctrl?.registerPackageObserver(packageName, observer, flags, userId)
        }

        @JvmStatic
        fun setAppOpsMode(appOpsManager: AppOpsManager, code: Int, uid: Int, pkgName: String, mode: Int) {
            val service = BridgeRegistry.getProvider() as? PackageService
            service?.setOpMode(appOpsManager, code, uid, pkgName, mode)
        }

        @JvmStatic
        fun setMode(appOpsManager: AppOpsManager, code: Int, uid: Int, pkgName: String, mode: Int) {
            setAppOpsMode(appOpsManager, code, uid, pkgName, mode)
        }

        /** The activities resolving [intent] across the user's profiles; empty without a PackageService. */
        @JvmStatic
        fun queryResolveInfo(
            userManager: UserManager, packageManager: PackageManager, intent: Intent, flag: Int
        ): List<ResolveInfo> {
            val service = BridgeRegistry.getProvider() as? PackageService
            return service?.queryResolvers(userManager, packageManager, intent, flag) ?: emptyList()
        }

        @JvmStatic
        fun getAppOpsMap(userManager: UserManager, appOpsManager: AppOpsManager, ops: Int): Map<String, String> {
            val service = BridgeRegistry.getProvider() as? PackageService
            return service?.getOpsMap(userManager, appOpsManager, ops) ?: emptyMap()
        }

        @JvmStatic
        fun getAppOpsList(userManager: UserManager, appOpsManager: AppOpsManager, ops: Int): ArrayList<String> {
            val service = BridgeRegistry.getProvider() as? PackageService
            return service?.getOpsList(userManager, appOpsManager, ops) ?: ArrayList()
        }
    }
}
