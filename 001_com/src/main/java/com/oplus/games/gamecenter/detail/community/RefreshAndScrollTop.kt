/*
 * Refreshes the thread list and tells the fragment, passing its current refresh state and query.
 * It then scrolls to the top 300 ms later and posts hasMore, which may be null, to the parent view
 * model.
 */
package com.oplus.games.gamecenter.detail.community

import app.explore.binding.CenterCommunityBinding
import kotlinx.coroutines.CoroutineScope

internal class RefreshAndScrollTop(
    private val fragment: CommunityFragment,
    private val binding: CenterCommunityBinding,
    private val hasMore: Boolean?,
) {

    private fun scrollToTop() {
        binding.rvPost.scrollToPosition(0)
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.refresh()

        fragment.onListRefreshed(fragment.refreshState, fragment.listQuery)
        binding.rvPost.postDelayed(::scrollToTop, 300L)
        fragment.parentViewModel.hasMoreLiveData.postValue(hasMore)
    }
}
