package com.oplus.games.explore.util

/**
 * The referrer that a page hands on to the page it opens: its own track params, each key with the
 * previous-page prefix "pre_" (as the statistics' page helper names them).
 */
object ReferrerHelper {

    fun buildReferrerMap(params: HashMap<String, String>): Map<String, String> =
        params.entries.associate { "pre_" + it.key to it.value }
}
