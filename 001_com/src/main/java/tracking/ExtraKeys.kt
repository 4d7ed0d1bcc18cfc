package tracking

import com.oplus.games.R

/**
 * The keys under which track params travel: a view tag, an intent extra, a route extra.
 */
object ExtraKeys {

    fun viewTagKey(): Int = R.id.view_tag_key_tracker

    fun intentExtraKey(): String = "tracking_intent_tracker"

    fun trackParamsKey(): String = "tracking_track_params"
}
