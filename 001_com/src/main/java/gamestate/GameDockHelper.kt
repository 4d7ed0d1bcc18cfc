package gamestate

import android.content.Context
import function.SharedPreferencesHelper
import log.Logger

/**
 * The game dock's side of the do-not-disturb state: the dock keeps whether do-not-disturb is on.
 */
object GameDockHelper {

    private const val TAG = "GameDockHelper"
    private const val PREF_DOCK_DND = "game_dock_dnd_state"

    fun applyDndState(context: Context, enabled: Boolean, fromUser: Boolean) {
        Logger.d(TAG, "applyDndState enabled=$enabled fromUser=$fromUser")
        SharedPreferencesHelper.setBooleanPreference(context, PREF_DOCK_DND, enabled)
    }
}
