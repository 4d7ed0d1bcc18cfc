package bridge5

import android.content.Context

/**
 * Bridge for game focus change callbacks.
 *
 * Set [iGameDockStartUp] to receive focus notifications.
 */
object GameFocusBridge : FocusListener {

    /**
     * One shared slot: a new assignment replaces the previous listener.
     */
    var iGameDockStartUp: FocusListener? = null

    /**
     * Forward the focus change event to the registered listener.
     *
     * @param gameFocusOn Whether the game focus is active
     * @param context Context of the source app
     */
    override fun onFocusChanged(gameFocusOn: Boolean, context: Context) {
        // Focus changes raised while no listener is set are dropped, not replayed.
        iGameDockStartUp?.onFocusChanged(gameFocusOn, context)
    }

}
