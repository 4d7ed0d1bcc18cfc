package app.bridge

import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class SettingsOps {

    // Forwards to the registered provider when it is a ProfileController, else falls back to defaults
    companion object {

        @JvmStatic
        fun getGlobalInt(name: String, def: Int): Int {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getIntValue(name, def) ?: def
        }

        /** Reads the store that [getGlobalInt] reads. */
        @JvmStatic
        fun getInt(name: String, def: Int): Int {
            return getGlobalInt(name, def)
        }

        @JvmStatic
        fun getSecureInt(name: String, def: Int): Int {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getIntOrDefault(name, def) ?: def
        }

        @JvmStatic
        fun getSystemInt(name: String, def: Int): Int {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getIntSetting(name, def) ?: def
        }

        @JvmStatic
        fun putGlobalInt(name: String, value: Int) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            // Without a ProfileController the write is silently dropped.
            ctrl?.putIntGlobal(name, value)
        }

        @JvmStatic
        fun putSecureInt(name: String, value: Int) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            ctrl?.putIntSecure(name, value)
        }

        @JvmStatic
        fun putSystemInt(name: String, value: Int) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            ctrl?.putInt(name, value)
        }

        /** Writes the store that [putSystemInt] writes. */
        @JvmStatic
        fun putInt(name: String, value: Int) {
            putSystemInt(name, value)
        }

        /** Null when the setting is absent or no ProfileController is registered. */
        @JvmStatic
        fun getSecureString(name: String): String? {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            return ctrl?.getStringOrNull(name)
        }

        /** Reads the store that [getSecureString] reads. */
        @JvmStatic
        fun getString(name: String): String? {
            return getSecureString(name)
        }

        @JvmStatic
        fun putSecureString(name: String, value: String) {
            val ctrl = BridgeRegistry.getProvider() as? ProfileController
            ctrl?.putStringSecure(name, value)
        }

        /** Writes the store that [putSecureString] writes. */
        @JvmStatic
        fun putString(name: String, value: String) {
            putSecureString(name, value)
        }
    }
}
