package com.oplus.games.explore.card

import com.oplus.common.card.CardAdapter
import com.oplus.common.entity.CardListState
import com.oplus.games.explore.inbox.InboxViewModel

/** Puts an inbox page into the list: a loop page's new messages follow the ones shown, any other page replaces them. */
object CardUpdater {

    fun update(adapter: CardAdapter, result: InboxViewModel.PageResult) {
        ExploreCardConverter.updateAdapter(adapter, CardListState(result.data(), result.isLoop()))
    }
}
