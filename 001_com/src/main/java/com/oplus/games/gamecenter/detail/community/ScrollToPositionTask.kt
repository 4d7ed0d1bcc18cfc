/*
 * Scrolls the adapter to a stored position and ignores null or out-of-range values. For example,
 * with 5 items only positions 0 to 4 scroll.
 */
package com.oplus.games.gamecenter.detail.community

import kotlinx.coroutines.CoroutineScope

internal class ScrollToPositionTask(
    private val position: Int?,
    private val fragment: CommunityFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        position?.takeIf {
            it in 0 until fragment.adapter.itemCount
        }?.let {
            fragment.adapter.scrollToPosition(it)
        }
    }
}
