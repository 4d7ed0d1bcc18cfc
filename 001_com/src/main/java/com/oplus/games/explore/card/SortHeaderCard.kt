/*
 * Comment list header that shows the sort order of a CommentData. A sortType of 1 shows the
 * latest-comments texts, and any other value shows the top-comments texts. A tap on the sort group
 * recycles the holder when the login state reports logged in, and otherwise shows the no-network
 * toast.
 */
package com.oplus.games.explore.card

import android.view.View
import app.explore.binding.VideoDetailSubHeadBinding2
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.entity.AccountState
import com.oplus.common.ktx.setClickListener
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources

class SortHeaderCard(mItemView: View) : BaseCardViewHolder(mItemView) {
    private val binding = VideoDetailSubHeadBinding2.bind(mItemView)
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data !is CommentData){
            return
        }
        // Only the exact value 1 selects latest; 0, 2 or any other value falls to popularity.
        if (data.sortType == 1){
            binding.expSortRuleHint.setText(ExploreResources.StringRes.games_latest_comments)
            binding.expSortRule.setText(ExploreResources.StringRes.games_sort_latest)
        }else{
            binding.expSortRuleHint.setText(ExploreResources.StringRes.games_top_comments)
            binding.expSortRule.setText(ExploreResources.StringRes.games_sort_popularity)
        }
    }

    init {
        binding.expSortGroup.setClickListener {
            val value = AccountState.loginLiveData().value
            // A null login value counts as not logged in.
            if (value?.isLoggedIn == true){
                this.recycle()
                return@setClickListener
            }
            mItemView.context?.showToast(ExploreResources.StringRes.no_network_connection)
        }
    }
}
