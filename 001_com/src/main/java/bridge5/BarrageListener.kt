package bridge5

import android.content.Context

/**
 * Interface for listening to barrage-related notifications.
 *
 * Implement this interface to handle barrage value changes.
 */
interface BarrageListener {
    /**
     * Called to notify a barrage value change.
     *
     * @param context Application or activity context
     * @param value The new barrage value (e.g., "0" or "1")
     */
    fun sendValue(context: Context, value: String)
}
