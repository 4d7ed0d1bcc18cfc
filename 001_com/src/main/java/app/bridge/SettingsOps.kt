package app.bridge

import app.profile.ProfileController
import com.oplus.games.core.BridgeRegistry

class SettingsOps {

    // Forwards to the registered provider when it is a ProfileController, else falls back to defaults.
    // Every int is kept in the system table: the callers write a setting under one table's name and
    // read it under another's (putSystemInt then getGlobalInt, putInt then getSecureInt), and the
    // toolbox writes the same settings to the system table itself.
    companion object {

        private val controller: ProfileController?
            get() = BridgeRegistry.getProvider() as? ProfileController

        @JvmStatic
        fun getGlobalInt(name: String, def: Int): Int {
            return getSystemInt(name, def)
        }

        /** Reads the store that [getGlobalInt] reads. */
        @JvmStatic
        fun getInt(name: String, def: Int): Int {
            return getGlobalInt(name, def)
        }

        @JvmStatic
        fun getSecureInt(name: String, def: Int): Int {
            return controller?.getIntOrDefault(name, def) ?: def
        }

        @JvmStatic
        fun getSystemInt(name: String, def: Int): Int {
            return controller?.getIntOrDefault(name, def) ?: def
        }

        @JvmStatic
        fun putGlobalInt(name: String, value: Int) {
            // Without a ProfileController the write is silently dropped.
            putSystemInt(name, value)
        }

        @JvmStatic
        fun putSecureInt(name: String, value: Int) {
            controller?.putIntSecure(name, value)
        }

        @JvmStatic
        fun putSystemInt(name: String, value: Int) {
            controller?.putIntSecure(name, value)
        }

        /** Writes the store that [putSystemInt] writes. */
        @JvmStatic
        fun putInt(name: String, value: Int) {
            putSystemInt(name, value)
        }

        /** Null when the setting is absent or no ProfileController is registered. */
        @JvmStatic
        fun getSecureString(name: String): String? {
            return controller?.getStringOrNull(name)
        }

        /** Reads the store that [getSecureString] reads. */
        @JvmStatic
        fun getString(name: String): String? {
            return getSecureString(name)
        }

        @JvmStatic
        fun putSecureString(name: String, value: String) {
            controller?.putStringSecure(name, value)
        }

        /** Writes the store that [putSecureString] writes. */
        @JvmStatic
        fun putString(name: String, value: String) {
            putSecureString(name, value)
        }
    }
}
