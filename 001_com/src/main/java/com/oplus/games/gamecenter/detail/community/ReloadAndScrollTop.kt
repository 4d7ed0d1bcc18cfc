/*
 * Runs the same steps as RefreshAndScrollTop but leaves out the hasMore update: it refreshes the
 * adapter, reports the refresh to the fragment, and scrolls to position 0 after 300 ms.
 */
package com.oplus.games.gamecenter.detail.community

import app.explore.binding.CenterCommunityBinding
import kotlinx.coroutines.CoroutineScope

internal class ReloadAndScrollTop(
    private val fragment: CommunityFragment,
    private val binding: CenterCommunityBinding,
) {

    private fun scrollToTop() {
        binding.rvPost.scrollToPosition(0)
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.refresh()

        fragment.onListRefreshed(fragment.refreshState, fragment.listQuery)
        binding.rvPost.postDelayed(::scrollToTop, 300L)
    }
}
