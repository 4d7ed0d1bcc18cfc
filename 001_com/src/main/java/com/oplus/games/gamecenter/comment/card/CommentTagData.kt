package com.oplus.games.gamecenter.comment.card

import com.oplus.common.card.interfaces.CardData

/**
 * The tag row of a game's comment list: the tags by id, in their order, and the id of the tag
 * whose comments are shown.
 */
class CommentTagData(
    val tags: Map<Int, String>?,
    val selectedTagId: Int
) : CardData {

    /** CommentCardFactory's VIEW_TYPE_COMMENT_TAG. */
    override fun getViewType(): Int = 64
}
