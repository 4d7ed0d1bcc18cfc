/*
 * Reacts to paging load states through their refresh part: an error shows the fragment's load
 * error, while any other state, Loading included, hides it and recomputes the footer's empty flag
 * from the adapter's current item count.
 */
package com.oplus.games.gamecenter.detail.community

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.oplus.games.base.FooterLoadStateAdapter

internal class HandleLoadState(
    private val fragment: CommunityFragment,
    private val footer: FooterLoadStateAdapter
) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(it: CombinedLoadStates) {
        if (it.refresh is LoadState.Error) {
            fragment.showLoadError()
        } else {
            fragment.hideLoadError()
            // No thread counts as empty, so the footer shows the empty state.
            footer.showEmpty = fragment.adapter.itemCount == 0
        }
    }
}
