/*
 * Answers user and profile queries as static calls that fetch the registry provider again on every
 * call and cast it to ProfileController or PackageService, depending on the method. A missing or
 * mismatched provider gives 0, false or null. Some methods only delegate to others. Because there
 * are two separate casts, one provider can serve both groups of methods, or just one of them.
 */
package app.bridge

import android.os.UserHandle
import app.profile.PackageService
import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class UserHandleUtils {

    // Forwards to the registered provider when it supports the needed interface, else returns defaults
    companion object : UserHandleProvider {
        @JvmStatic
        override fun getCurrentUserId(): Int {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // 0 is returned both when no controller exists and when the controller reports profile
            // id 0, so callers cannot tell these cases apart.
            return ctrl?.getProfileId() ?: 0
        }

        @JvmStatic
        override fun getSystemUser(): UserHandle? {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // The result comes from the controller's process user handle.
            return ctrl?.getProcessUserHandle()
        }

        @JvmStatic
        override fun getWorkUser(): UserHandle? {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // The result comes from the controller's foreground user handle.
            return ctrl?.getForegroundUserHandle()
        }

        @JvmStatic
        override fun getMyUser(): UserHandle? {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getUserHandle()
        }

        @JvmStatic
        override fun getUserId(user: UserHandle): Int {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getUserIdentifier(user) ?: 0
        }

        @JvmStatic
        override fun isManagedProfile(): Boolean {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.isManagedProfile() ?: false
        }

        @JvmStatic
        fun getWorkProfileUser(): UserHandle? {
            // This cast is to PackageService, so the result can be non-null even when no
            // ProfileController is registered.
            return (BridgeRegistry.getProvider() as? PackageService)?.getUserHandle()
        }

        /** The same user as [getMyUser]. */
        @JvmStatic
        fun getCurrentUser(): UserHandle? {
            return getMyUser()
        }

        /** The user that holds the parallel (second) copies of apps: the one [getSystemUser] gives. */
        @JvmStatic
        fun getParallelUser(): UserHandle? {
            return getSystemUser()
        }

        @JvmStatic
        fun getOwnerUser(): UserHandle? {
            return (BridgeRegistry.getProvider() as? PackageService)?.getProfileUserHandle()
        }
    }
}
