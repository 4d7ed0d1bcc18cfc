/*
 * Looks up a StringSource through ExpRouter once, when the object is first used, and passes key
 * lookups on to it.
 */
package strings

import router.ExpRouter

object ExposureCache : StringSource {
    const val MANAGE_MY_GAMES = "manage_my_games"
    const val APP_INFO = "app_info"
    const val STATEMENT_DIALOG_TITLE = "statement_dialog_title"

    private var provider: StringSource? = null

    init {
        // Stays null when no implementation can be resolved.
        try {
            provider = ExpRouter.getService(StringSource::class.java)
        } catch (_: Exception) {
        }
    }

    override fun getString(keyName: String): String {
        val ss = provider ?: return ""
        // A missing provider or a null result from it both give an empty string, so callers never
        // get null.
        val result = ss.getString(keyName) ?: return ""
        return result
    }
}
