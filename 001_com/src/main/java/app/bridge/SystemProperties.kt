/*
 * Offers string and boolean property reads and a string write as static calls that fetch the
 * registry provider again on every call, so a controller registered later is used at once. With no
 * ProfileController, each read returns its default, for example getBoolean("x", true) returns
 * true.
 */
package app.bridge

import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class SystemProperties {

    // Forwards to the registered provider when it is a ProfileController, else falls back to defaults
    companion object : HttpDnsRoute {
        private const val TAG = "SystemProp"

        @JvmStatic
        override fun getString(key: String): String {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // With no controller this returns an empty string, not null.
            return ctrl?.getString(key) ?: ""
        }

        @JvmStatic
        override fun getBoolean(key: String, def: Boolean): Boolean {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getBoolean(key, def) ?: def
        }

        @JvmStatic
        override fun getString(key: String, def: String): String {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getString(key, def) ?: def
        }

        @JvmStatic
        override fun setString(key: String, value: String) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // With no controller registered, the write is dropped silently.
            ctrl?.putStringGlobal(key, value)
        }
    }

}
