/*
 * Returns the post list to its top: it resets scrolling, suspends until the adapter has loaded,
 * reapplies the stick position at the current stick offset, then scrolls to item 0 after 300 ms.
 */
package com.oplus.games.gamecenter.detail.community

import com.oplus.common.ktx.resetScroll
import app.explore.binding.CenterCommunityBinding
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopCoroutine(
    private val binding: CenterCommunityBinding,
    private val fragment: CommunityFragment,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rv = binding.rvPost
        rv.resetScroll()
        fragment.adapter.awaitLoaded()
        fragment.applyStickPosition(position, fragment.currentStickY())
        rv.postDelayed({rv.scrollToPosition(0)}, 300L)
    }
}
