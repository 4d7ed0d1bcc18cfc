/*
 * Turns an integer view type into the matching inbox card view holder, inflating that card's
 * layout with the parent's context. An adapter calls createViewHolder with the view type it
 * reports for an item, so the constants below are the keys each item must use. A type that is not
 * listed gets an empty holder wrapping a bare View, so unknown data shows nothing instead of
 * failing.
 */
package com.oplus.games.explore.inbox.card

import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources

object CardFactory : ViewHolderFactory {

    /**
     * These are the type keys: the like-collection user card uses 1, and the message cards use
     * 1001 to 1006. Each value must stay unique, or only the first matching branch of the when
     * below would ever be used.
     */
    const val LikeCollectionType  = 1
    const val AdolesceCardType    = 1001
    const val PrivateCardType     = 1002
    const val AggregationCardType = 1003
    const val StickyCardType      = 1004
    const val ReplyCardType       = 1005
    const val PrivateDetailCardType= 1006

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        val context = parent.context
        return when (viewType) {
            LikeCollectionType -> UserInfoCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_lc_user_info, context
                )
            )

            AdolesceCardType -> InboxCardViewHolder(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_adolesce_msg, context
                )
            )

            PrivateCardType -> PrivateMsgCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_private_msg, context
                )
            )
            AggregationCardType -> AggregationCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_aggregation_msg, context
                )
            )
            StickyCardType -> StickyCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_sticky_msg, context
                )
            )
            ReplyCardType -> ReplyCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_reply_msg, context
                )
            )
            // The private-detail type is drawn by InboxNewsCard with the private-detail layout. An
            // unmatched viewType, such as 0 or 7, falls through to the else branch.
            PrivateDetailCardType -> InboxNewsCard(
                CardLayoutInflater.inflate2(
                    ExploreResources.Layout2.exp_item_inbox_private_detail, context
                )
            )

            else -> EmptyCardViewHolder(View(context))
        }
    }
}
