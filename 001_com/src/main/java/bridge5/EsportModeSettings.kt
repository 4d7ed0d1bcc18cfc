package bridge5

import android.content.Context
import app.bridge.SettingsOps

/**
 * The esport (game barrage) mode switch, "1" on and "0" off, kept in the setting that the
 * settings screens read.
 */
object EsportModeSettings {

    private const val ESPORT_MODE_KEY = "esport_mode_gamingspace_enabled"

    fun apply(context: Context, value: String) {
        SettingsOps.putString(ESPORT_MODE_KEY, value)
    }
}
