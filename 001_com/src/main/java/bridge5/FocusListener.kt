package bridge5

import android.content.Context

/**
 * Interface for listening to game focus state changes.
 *
 * Implement this interface to react to game focus events.
 */
interface FocusListener {
    /**
     * Called when the game focus state changes.
     *
     * @param gameFocusOn Boolean indicating whether the game focus is active
     * @param context Application or activity context
     */
    fun onFocusChanged(gameFocusOn: Boolean, context: Context)
}
