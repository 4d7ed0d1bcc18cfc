package com.oplus.games.explore.card

import com.oplus.common.card.interfaces.CardData

/**
 * The comment list's sort header (view type 1048593, [SortHeaderCard]): the order that the
 * comments below it are in, 1 the latest first, any other value the most popular first.
 */
class CommentData(var sortType: Int = 0) : CardData {
    override val code: Int
        get() = 1048593
}
