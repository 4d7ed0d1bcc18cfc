package com.oplus.games.gamecenter.comment.card

import com.oplus.common.card.interfaces.CardData

/**
 * The head row of a game's comment list, with its sort button.
 */
class CommentHeadData : CardData {

    /** CommentCardFactory's VIEW_TYPE_COMMENT_HEAD. */
    override fun getViewType(): Int = 48
}
