package sysprop

import android.os.SystemProperties

/**
 * Debug switches read from system properties.
 */
object DebugProps {

    /** The system log switch, the same property the other modules read for their debug logs. */
    private const val KEY_LOG_SWITCH = "persist.sys.assert.panic"

    /**
     * The raw value of the log switch: "true" when it is on; an empty string when the property is
     * not set.
     */
    @JvmStatic
    fun getLogSwitch(): String {
        return SystemProperties.get(KEY_LOG_SWITCH, "")
    }
}
