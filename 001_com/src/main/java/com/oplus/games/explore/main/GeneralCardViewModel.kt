/*
 * Drives a paged list of cards fetched from three kinds of request and publishes the results
 * through LiveData. Each public load method leads to loadCards or loadGameRank. These set the
 * shared loading flag and request offset, then hand one of the inner listeners to DomainApiProxy.
 * The listener clears the flag, converts the reply into card data, appends a footer card, and
 * posts the list, the title and a State. The next offset, either computed or taken from the reply,
 * is kept in mCurrentPosition, where loadPage and loadGameRank pick it up. Because all listeners
 * share the same flag and offsets, only one request is meant to run at a time.
 */
package com.oplus.games.explore.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.detail.GameRankDto
import com.nearme.network.NetWorkListener
import com.nearme.network.internal.NetWorkError
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.card.GameRankMsgCard
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.entity.CardListState
import com.oplus.common.view.StateViewModel
import com.oplus.games.card.RankTitleCard
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.card.ExploreCardData
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.GameRankRequest
import com.oplus.games.explore.remote.request.RecommendPageRequest
import com.oplus.games.explore.remote.request.ViewLayerState
import log.Logger

class GeneralCardViewModel : StateViewModel() {

    /**
     * Set by loadByPid, falling back to 0 when the text is not an integer. It is read only by type
     * 1048832 requests.
     */
    private var mPid: Int = 0

    /**
     * Volatile so that a listener callback's write is visible to the next load call. loadCards and
     * loadGameRank both return early while it is true.
     */
    @Volatile
    private var mIsLoading = false
    /**
     * Taken from the latest reply's end flag. Once it is true, loadPage issues no further
     * requests.
     */
    private var mIsDataEnd = false
    /**
     * Offset of the request in flight. The value 0 means a first page: only then is the title
     * posted, and the list replaces rather than appends.
     */
    private var mRequestPosition = 0
    /**
     * Start offset for the next page.
     */
    private var mCurrentPosition = 0

    private val mutableErrorData = MutableLiveData<Int>()
    val errorData: LiveData<Int> = mutableErrorData

    private val mutableCardData = MutableLiveData<CardListState>()
    val cardData: LiveData<CardListState> = mutableCardData

    private val mutableCardListTitle = MutableLiveData<String>()
    val cardListTitle: LiveData<String> = mutableCardListTitle

    /**
     * Page size for path, pid and rank requests. Wall requests use a fixed size of 10.
     */
    var defaultSize = 20
    /**
     * reqId from the last card-list reply, sent back as the req-id header on the following
     * request.
     */
    private var mLastRequireId: String = ""

    /**
     * Holds abt_id plus every stat entry from replies. putAll overwrites existing keys, so the
     * newest reply wins.
     */
    var statMap = hashMapOf<String, String>()
    var annotationJumUri = ""

    private val mCardDataPresenter = CardListListener()
    private val mWallLatestListener = WallLatestListener()
    private val mGameRankListener = GameRankListener()

    /**
     * Serves both pid and path loads, because loadCards passes this same instance for types
     * 1048832 and 0.
     */
    private inner class CardListListener : NetWorkListener<ViewLayerState>() {
        /** Passed to the card converter across page loads; cleared on a fresh load. */
        val seenIds: MutableSet<String> = mutableSetOf()

        override fun onError(e: NetWorkError?) {
            mIsLoading = false
            Logger.log(logTag, "card list onErrorResponse $e")
            // Only a failed first page changes the page state. A failed later page keeps the shown
            // list and just posts 0 to errorData.
            if (mRequestPosition == 0) {
                stateData.postValue(State(2))
            }

            mutableErrorData.postValue(0)
        }

        override fun onSuccess(response: ViewLayerState?) {
            mIsLoading = false
            // State(0) is posted before the reply is checked, so a reply with ERROR status ends
            // with State(0) and no card data.
            stateData.postValue(State(0))
            response?.let {
                if (it.status == ViewLayerState.LoadStatus.ERROR) {
                    return
                }
                mLastRequireId = response.reqId.orEmpty()
                // For example, isEnd 1 sets the flag; 0 or a missing layoutCard clears it.
                mIsDataEnd = response.layoutCard?.isEnd == 1
                if (mRequestPosition == 0) {
                    mutableCardListTitle.postValue(response.layoutCard?.title.orEmpty())
                }
                // Here the server supplies the next offset, whereas the other listeners compute it
                // themselves.
                mCurrentPosition = response.nextOffset
                val cardList = ArrayList<CardData>()
                response.layoutCard?.cards?.forEach { card ->
                    if (card != null) {
                        // seenIds lives across pages so the converter can drop cards already
                        // delivered since the last fresh load.
                        cardList.add(ExploreCardConverter.toItemDeduped(card, seenIds))
                    }
                }
                // Either the end flag or a NO_MORE status counts as the final page.
                if (mIsDataEnd || response.status == ViewLayerState.LoadStatus.NO_MORE) {
                    stateData.postValue(State(4))
                }
                // A footer is appended even when no cards arrived. Footer type 2 is set only on
                // the final page.
                val footCard = ExploreCardData(1048836)
                if (mIsDataEnd || response.status == ViewLayerState.LoadStatus.NO_MORE) {
                    footCard.setFooterType(2)
                }
                cardList.add(footCard)
                if (mRequestPosition == 0) {
                    // Only a null cards list triggers State(3). An empty but non-null list does
                    // not.
                    if (response.layoutCard?.cards == null) {
                        stateData.postValue(State(3))
                    }
                }
                response.layoutCard?.let { layout -> statMap["abt_id"] = layout.pageKey.toString() }
                response.layoutCard?.stat?.let { statMap.putAll(it) }
                // The second argument is true for any page after the first, telling the observer
                // to append.
                mutableCardData.postValue(CardListState(cardList, mRequestPosition != 0))
            }
        }
    }

    private inner class WallLatestListener : TransactionEndListener<ResponseDto<ViewLayerWrapDto>> {
        override fun onTransactionSuccess(requestCode: Int, callResult: Int, cost: Int, data: ResponseDto<ViewLayerWrapDto>) {
            mIsLoading = false
            stateData.postValue(State(0))
            if (data.status == 0) { //success
                data.data?.let {
                    mIsDataEnd = it.isEnd == 1
                    if (mRequestPosition == 0) {
                        mutableCardListTitle.postValue(it.title.orEmpty())
                    }
                    // Offset computed locally to match the fixed size of 10 in
                    // RecommendPageRequest. For example, a request at 10 leads to a next start of
                    // 20.
                    mCurrentPosition = mRequestPosition + 10
                    val cardList = ArrayList<CardData>()
                    it.cards?.forEach { card ->
                        if (card != null) {
                            cardList.add(ExploreCardConverter.map(card))
                        }
                    }
                    if (mIsDataEnd) {
                        stateData.postValue(State(4))
                    }
                    val footCard = ExploreCardData(1048836)
                    if (mIsDataEnd) {
                        footCard.setFooterType(2)
                    }
                    cardList.add(footCard)
                    if (mRequestPosition == 0) {
                        if (it.cards == null) {
                            stateData.postValue(State(3))
                        }
                    }
                    statMap["abt_id"] = it.pageKey.toString()
                    it.stat?.let { stat ->
                        statMap.putAll(stat)
                    }
                    mutableCardData.postValue(CardListState(cardList, mRequestPosition != 0))
                }
            } else {
                // A reply whose status is not 0 posts State(2) only while mCurrentPosition is
                // still 0. errorData receives 0 either way.
                if (mCurrentPosition == 0) {
                    stateData.postValue(State(2))
                }
                mutableErrorData.postValue(0)
            }
        }

        override fun onTransactionFailed(requestCode: Int, requestStatus: Int, cost: Int, obj: Any?) {
            mIsLoading = false
            // The check uses mCurrentPosition, so a failure before any page has succeeded posts
            // State(2).
            if (mCurrentPosition == 0) {
                stateData.postValue(State(2))
            } else {
                stateData.postValue(State(0))
            }
            mutableErrorData.postValue(0)
        }
    }

    private inner class GameRankListener : TransactionEndListener<ResponseDto<GameRankDto>> {
        override fun onTransactionSuccess(requestCode: Int, callResult: Int, cost: Int, data: ResponseDto<GameRankDto>?) {
            mIsLoading = false
            stateData.postValue(State(0))
            data?.data?.let {
                // For example, a request at 20 with defaultSize 20 sets the next start to 40,
                // whatever number of entries actually came back.
                mCurrentPosition = mRequestPosition + defaultSize
                val cardList = ArrayList<CardData>()
                it.gameRankMsgDtos?.forEach { card -> cardList.add(GameRankMsgCard(2097408, card)) }
                // An empty first page posts State(3) and returns without posting any card list or
                // footer.
                if (mRequestPosition == 0 && cardList.isEmpty()) {
                    stateData.postValue(State(3))
                } else {
                    if (mRequestPosition == 0) {
                        // On the first page a title card is inserted at index 0, ahead of the rank
                        // entries.
                        cardList.add(
                            0,
                            RankTitleCard(
                                it.rankName ?: "",
                                ExploreResources.StringRes.game_rank_title_two,
                                it.rankRule ?: "",
                                ExploreResources.StringRes.game_rank_rule,
                                1048985,
                            )
                        )
                    }
                    if (it.isEnd) {
                        stateData.postValue(State(4))
                    }

                    val footCard = ExploreCardData(1048836)
                    if (it.isEnd) {
                        footCard.setFooterType(2)
                    }

                    cardList.add(footCard)

                    // Uses > 0 here, which matches != 0 for the non-negative offsets these paths
                    // set.
                    mutableCardData.postValue(CardListState(cardList, mRequestPosition > 0))
                }
            }
        }

        override fun onTransactionFailed(requestCode: Int, requestStatus: Int, cost: Int, obj: Any?) {
            mIsLoading = false
            // Unlike WallLatestListener, this checks the request offset rather than
            // mCurrentPosition.
            if (mRequestPosition == 0) {
                stateData.postValue(State(2))
            } else {
                stateData.postValue(State(0))
            }
            mutableErrorData.postValue(0)
        }
    }

    /**
     * Loads the next page from the current position, unless the data has ended
     * or a load is already shown as running.
     */
    fun loadPage(type: Int = 0, path: String = "") {
        // Does nothing after the final page. It also returns while the last posted State has
        // status 1, which loadCards and loadGameRank post for a first page that is not a top
        // refresh.
        if (!mIsDataEnd) {
            val currentState = stateData.value as? State
            if (currentState != null && currentState.status == 1) {
                return
            }
            loadCards(mCurrentPosition, type, path, false)
        }
    }

    /**
     * Always restarts at offset 0 with type 0, so the request is routed through uploadFileChunk.
     */
    fun loadPath(path: String, topRefresh: Boolean = false) {
        loadCards(0, 0, path, topRefresh)
    }

    /**
     * Defaults to continuing from mCurrentPosition. Passing 0 restarts the ranking.
     */
    fun loadGameRank(id: Int, currentRequestPosition: Int = mCurrentPosition, topRefresh: Boolean = false) {
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        // With topRefresh set, State(1) is skipped and the current state stays as it is during the
        // reload.
        if (currentRequestPosition == 0 && !topRefresh) {
            stateData.postValue(State(1))
        }
        mRequestPosition = currentRequestPosition
        val request = GameRankRequest(id, mRequestPosition, defaultSize)
        DomainApiProxy.executeRequest(request, mGameRankListener)
    }

    fun loadByPid(pid: String) {
        // The pid is stored before loading, because loadCards reads mPid for type 1048832.
        mPid = pid.toIntOrNull() ?: 0
        loadCards(0, 1048832, "", false)
    }

    fun loadWallLatest() {
        loadCards(0, 1049088, "", false)
    }

    /**
     * Shared entry point for pid, wall and path loads. It is skipped entirely while another
     * request is in flight.
     */
    private fun loadCards(currentRequestPosition: Int, type: Int = 0, path: String = "", topRefresh: Boolean = false) {
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        if (currentRequestPosition == 0 && !topRefresh) {
            stateData.postValue(State(1))
        }
        // Clearing happens for every offset-0 load, including a top refresh, so deduplication
        // starts over.
        if (currentRequestPosition == 0) {
            // Fresh load: reset the ids kept across pages.
            mCardDataPresenter.seenIds.clear()
        }
        mRequestPosition = currentRequestPosition
        val headerMap = mutableMapOf<String, String>()
        // The header is added only after a reply has supplied a non-empty reqId.
        if (mLastRequireId.isNotEmpty()) {
            headerMap["req-id"] = mLastRequireId
        }
        // Any type other than these three values sends no request.
        when (type) {
            1048832 -> {
                DomainApiProxy.loadCardList(ApplicationInitMain.getApplication(), mPid, mRequestPosition, defaultSize, headerMap, mCardDataPresenter)
            }
            1049088 -> {
                // Uses a fixed size of 10 instead of defaultSize. WallLatestListener advances by
                // the same amount.
                DomainApiProxy.executeRequest(RecommendPageRequest(mRequestPosition, 10), mWallLatestListener)
            }
            0 -> {
                // Cards by path — no pid scoping.
                DomainApiProxy.uploadFileChunk(ApplicationInitMain.getApplication(), path, currentRequestPosition, defaultSize, headerMap, mCardDataPresenter)
            }
        }
    }

}
