/*
 * Builds view holders for the game comment list by mapping each comment view type to a layout and
 * holder class. Each branch inflates its layout with CardLayoutInflater.inflate2 against the
 * parent's context and wraps the view in the matching holder. Any type not matched here goes to
 * SimpleCardFactory.
 */
package com.oplus.games.gamecenter.comment.card

import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.card.SimpleCardFactory
import com.oplus.games.explore.ExploreResources

object CommentCardFactory : ViewHolderFactory {

    /**
     * The view type constants are spaced 16 apart. The adapter must report these same values for
     * its items, or they will reach the fallback branch.
     */
    const val VIEW_TYPE_PUBLISH = 16
    const val VIEW_TYPE_PUBLISH_REPLY = 32
    const val VIEW_TYPE_COMMENT_HEAD = 48
    const val VIEW_TYPE_COMMENT_TAG = 64
    const val VIEW_TYPE_COMMENT_ITEM = 80
    const val VIEW_TYPE_COMMENT_EMPTY = 96
    const val VIEW_TYPE_COMMENT_END = 112

    /**
     * VIEW_TYPE_PUBLISH has no branch in this when, so it is resolved by SimpleCardFactory like
     * any unknown type.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            VIEW_TYPE_PUBLISH_REPLY -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_publish_reply,
                    parent.context
                )
                CommentReplyCard(itemView)
            }
            VIEW_TYPE_COMMENT_HEAD -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_game_comment_head,
                    parent.context
                )
                CommentHeadHolder(itemView)
            }

            VIEW_TYPE_COMMENT_TAG -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_game_comment_tag,
                    parent.context
                )
                CommentTagHolder(itemView)
            }
            VIEW_TYPE_COMMENT_ITEM -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_game_comment,
                    parent.context
                )
                CommentItemHolder(itemView)
            }
            VIEW_TYPE_COMMENT_EMPTY -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_game_comment_empty,
                    parent.context
                )
                CommentEmptyHolder(itemView)
            }
            VIEW_TYPE_COMMENT_END -> {
                val itemView: View = CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_game_comment_end,
                    parent.context
                )
                // The end marker only needs its inflated layout, so it uses the plain
                // EmptyCardViewHolder instead of a dedicated class.
                EmptyCardViewHolder(itemView)
            }

            else -> {
                // Unmatched view types are delegated to the shared card factory, which decides
                // what to build for them.
                SimpleCardFactory.createViewHolder(parent, viewType)
            }
        }
    }
}
