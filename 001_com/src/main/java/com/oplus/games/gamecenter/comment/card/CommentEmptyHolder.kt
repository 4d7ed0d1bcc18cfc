/*
 * Holds the empty-comments layout and binds its views once, when the holder is constructed.
 */
package com.oplus.games.gamecenter.comment.card

import android.view.View
import app.explore.binding.GameCommentEmptyBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder

class CommentEmptyHolder(mItemView: View) : BaseCardViewHolder(mItemView) {
    private val binding = GameCommentEmptyBinding.bind(mItemView)
}
