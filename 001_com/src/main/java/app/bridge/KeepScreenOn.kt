/*
 * Exposes the keep-screen-on state and a wake action as static calls that look up the registry
 * provider on every call, answering false or doing nothing when that provider is not a
 * ProfileController.
 */
package app.bridge

import android.annotation.SuppressLint
import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

@SuppressLint("StaticFieldLeak", "WrongConstant")
class KeepScreenOn {

    // Forwards to the registered provider when it is a ProfileController
    companion object : KeepScreenOnController {
        @JvmStatic
        override fun isKeepScreenOn(): Boolean {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.isEnabled() ?: false
        }

        @JvmStatic
        override fun wakeScreen() {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            ctrl?.reload()
        }
    }
}
