/*
 * Maps numeric card view types to view holders by inflating one layout per type into a matching
 * holder, and falls back to an empty holder around a blank View for any unknown type. Most
 * branches inflate through CardLayoutInflater.inflate2 with only the context. The retry bar branch
 * uses the platform inflater instead. Types 2097408 and 1048985 are the values SimpleListViewModel
 * gives its rank cards and its title card.
 */
package com.oplus.games.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oplus.common.card.CardLayoutInflater
import com.oplus.common.card.EmptyCardViewHolder
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.card.BottomBarRetryCard
import com.oplus.games.explore.card.GameHintHolder
import com.oplus.games.explore.card.GameRankCard
import com.oplus.games.explore.card.GameRankHolder

object SimpleCardFactory : ViewHolderFactory {

    @Deprecated("由LocalCardConstant同名常量代替")
    const val SIMPLE_END_TYPE: Int = 1_048_832

    @Deprecated("由LocalCardConstant同名常量代替")
    const val SIMPLE_NO_CONTENT_TYPE: Int = 1_048_833

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return when (viewType) {
            // Same value as SIMPLE_END_TYPE; SimpleListViewModel appends a card of this type as
            // the footer once the server marks the list as ended.
            1048832 -> {
                EmptyCardViewHolder(
                    CardLayoutInflater.inflate2(
                        ExploreResources.Layout2.op_list_end_text,
                        parent.context
                    )
                )
            }
            // Same value as SIMPLE_NO_CONTENT_TYPE.
            1048833 -> {
                EmptyCardViewHolder(
                    CardLayoutInflater.inflate2(
                        ExploreResources.Layout2.op_list_no_content_text,
                        parent.context
                    )
                )
            }
            1048834 -> {
                GameHintHolder(
                    CardLayoutInflater
                        .inflate2(ExploreResources.Layout2.exp_item_hint_title, parent.context)
                )
            }
            1048835 -> {
                ExposureMapper(
                    CardLayoutInflater
                        .inflate2(ExploreResources.Layout2.exp_item_add_photo, parent.context)
                )
            }
            // Inflates against the parent with attachToRoot false, so the parent can supply layout
            // params without this call adding the view to it.
            1048836 -> {
                BottomBarRetryCard(
                    LayoutInflater.from(parent.context)
                        .inflate(ExploreResources.Layout2.exp_foot_loading_bar, parent, false)
                )
            }
            // RankTitleCard in SimpleListViewModel carries this type, so the header row of the
            // first page is bound by GameRankHolder.
            1048985 -> {
                GameRankHolder(
                    CardLayoutInflater.inflate2(
                        ExploreResources.Layout2.exp_game_item_new_hint, parent.context
                    )
                )
            }
            // Every ranked-game CardItem built by SimpleListViewModel uses this type.
            2097408 -> {
                GameRankCard(
                    CardLayoutInflater.inflate2(R.layout.exp_item_game_rank, parent.context)
                )
            }
            else -> {
                // An unknown type yields an empty holder with no layout rather than an exception.
                EmptyCardViewHolder(View(parent.context))
            }
        }
    }
}
