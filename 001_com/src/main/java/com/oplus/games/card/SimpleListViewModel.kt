/*
 * Loads a paged game rank list and turns each response into card rows, posting them along with
 * page state changes. loadList sets a busy flag and records the requested offset.
 * mGameRankListener then clears that flag, builds the cards and moves mCurrentPosition forward one
 * page. A call to loadList without a start argument therefore continues from the next page. The
 * first page, at offset 0, also gets a title row, and a title is posted separately. Calls made
 * while a request is in flight are ignored.
 */
package com.oplus.games.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.detail.GameRankDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.entity.CardListState
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.GameRankRequest

class SimpleListViewModel : StateViewModel() {
    /**
     * Page size, used both as the request count and as the step for the next offset.
     */
    private val mDefaultSize = 10

    /**
     * Offset of the next page; it only moves forward when a response carries data.
     */
    private var mCurrentPosition = 0
    /**
     * Offset of the in-flight request, which the listener reads to tell the first page from later
     * ones.
     */
    private var mRequestPosition = 0

    @Volatile
    private var mIsLoading = false

    private val _mCardData: MutableLiveData<CardListState> = MutableLiveData()
    val cardData: LiveData<CardListState> = _mCardData

    private val _title: MutableLiveData<RankTitleCard> = MutableLiveData()
    val title: LiveData<RankTitleCard> = _title

    /**
     * Passing start = 0 reloads from the top, and topRefresh skips the full-page loading state on
     * that reload.
     */
    fun loadList(typePath: String, id: Int, start: Int = mCurrentPosition, topRefresh: Boolean = false) {
        if (mIsLoading) return

        mIsLoading = true
        if (start == 0 && !topRefresh) pageState().postValue(StateViewModel.PageState(1))
        mRequestPosition = start
        when (typePath) {
            "/exp/game_detail/rank_list" -> {
                val req = GameRankRequest(id, mRequestPosition, mDefaultSize)
                DomainApiProxy.executeRequest(req, mGameRankListener)
            }
            else -> {
                // An unrecognised path releases the busy flag at once, so later calls are not
                // blocked.
                mIsLoading = false
                pageState().postValue(StateViewModel.PageState(0))
            }
        }

    }

    private val mGameRankListener = object : TransactionEndListener<ResponseDto<GameRankDto>> {
        override fun onTransactionSuccess(code: Int, subCode: Int, type: Int, dto: ResponseDto<GameRankDto>?) {
            mIsLoading = false
            pageState().postValue(StateViewModel.PageState(0))
            // With null data the state is reset but the offset does not move, so the next call
            // asks for the same page again.
            val rankDto = dto?.data ?: return
            // For example, a request at offset 10 with page size 10 sets the next offset to 20.
            mCurrentPosition = mRequestPosition + mDefaultSize

            val list = arrayListOf<CardData>()
            // one card per ranked game
            rankDto.gameRankMsgDtos?.forEach {
                list.add(CardItem(2097408, it))
            }
            // An empty first page posts a separate page state and no card data.
            if (mRequestPosition == 0 && list.isEmpty()) {
                pageState().postValue(StateViewModel.PageState(3))
            } else {
                // The title card goes at index 0, above the ranked games, and carries view type
                // 1048985.
                if (mRequestPosition == 0) {
                    list.add(
                        0, RankTitleCard(
                            rankDto.rankName ?: "",
                            ExploreResources.StringRes.game_rank_title_two,
                            rankDto.rankRule ?: "",
                            ExploreResources.StringRes.game_rank_rule, 1048985
                        )
                    )
                    _title.postValue(
                        RankTitleCard(
                            rankDto.rankName ?: "", ExploreResources.StringRes.game_rank_title_two,
                            rankDto.rankRule ?: "",
                            ExploreResources.StringRes.game_rank_rule
                        )
                    )
                }
                // On the last page, the footer is added after the game cards.
                if (rankDto.isEnd) {
                    pageState().postValue(StateViewModel.PageState(4))
                    // end-of-list footer
                    list.add(CardItem(1048832))
                }
                // The flag is true for any page after the first, for example false at offset 0 and
                // true at offset 10.
                _mCardData.postValue(CardListState(list, mRequestPosition > 0))
            }
        }

        override fun onTransactionFailed(code: Int, subCode: Int, type: Int, o: Any?) {
            mIsLoading = false
            // A failure on the first page posts its own state, while a failure on a later page
            // only resets the state and leaves the offset where it was.
            if (mRequestPosition == 0) {
                pageState().postValue(StateViewModel.PageState(2))
            } else {
                pageState().postValue(StateViewModel.PageState(0))
            }
        }
    }
}
