/*
 * Maps combined paging load states to the refresh state alone, ignoring the append and prepend
 * states.
 */
package com.oplus.games.gamecenter.detail.community

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal object ExtractLoadState : (CombinedLoadStates) -> LoadState {
    override fun invoke(it: CombinedLoadStates): LoadState = it.refresh
}
