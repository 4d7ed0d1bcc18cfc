package w2

/**
 * Keeps the list of games that support osync, in step with the list SharedPreferencesHelper
 * stores.
 */
object OsyncManager {

    @Volatile
    private var supportedGames: List<String> = emptyList()

    // A copy is kept, as the caller's list is cleared and refilled on the next refresh.
    fun updateSupportedGames(games: List<String>) {
        supportedGames = ArrayList(games)
    }
}
