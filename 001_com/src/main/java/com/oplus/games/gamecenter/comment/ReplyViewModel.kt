/*
 * Backs a reply-thread screen. It loads pages of replies under one review through DomainApiProxy,
 * turns each ReviewDto into a ReplyCard, and publishes the cards, the root review card, game
 * detail and request outcomes as LiveData. Two listeners split the loading paths: replyListener
 * serves the first page and later pages in either direction, while jumpReplyListener serves a
 * package-scoped page whose page head also carries the root review and game detail. Paging state
 * (lastReplyPosition, upward, loadingMore, loadEnd) is shared between the request methods and
 * those callbacks, so each request sets it before calling the proxy and the callback reads and
 * updates it. Delete and submit report progress through requestState by posting 1 before the call
 * and 0 or 2 afterwards.
 */
package com.oplus.games.gamecenter.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.heytap.global.community.dto.res.comment.ReviewJumpPageHead
import com.heytap.global.community.dto.res.detail.DetailBaseDTO
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.entity.CardListState
import com.oplus.common.ktx.dpToPx
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.ResourcePkgListRequest
import com.oplus.games.gamecenter.comment.card.ReplyCard
import com.oplus.games.gamecenter.comment.card.ReviewCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.TrackParams

/**
 * Every LiveData here is written with postValue, so values reach observers on the main thread, and
 * several posts made before it runs can arrive as only the last one.
 */
class ReplyViewModel : StateViewModel() {

    /**
     * Shared by deleteComment and submitReply: 1 is posted when a request starts, 0 on success and
     * 2 on failure, so a delete and a submit in flight at once write to the same stream.
     */
    private val _requestState = MutableLiveData<Int>()

    val commentSuccessId: LiveData<Long>
        get() = _commentSuccessId

    private val _commentSuccessId = MutableLiveData<Long>()

    val deletePosition: LiveData<Int>
        get() = _deletePosition

    private val _deletePosition = MutableLiveData<Int>()

    val gameDetail: LiveData<DetailBaseDTO>
        get() = gameDetailSource

    val replyList: LiveData<CardListState>
        get() = _replyList

    private val _replyList = MutableLiveData<CardListState>()
    private val gameDetailSource = MutableLiveData<DetailBaseDTO>()

    val requestState: LiveData<Int>
        get() = _requestState

    val rootComment: LiveData<ReviewCard>
        get() = rootCommentSource

    private val rootCommentSource = MutableLiveData<ReviewCard>()

    val fullLoadingState = MutableLiveData<Int>()

    var firstPosition = MutableLiveData<Int>()

    /**
     * Set from three places: false after loadFirstPage, lastReplyPosition > 0 after a package
     * load, and a positive forward page index after an upward page.
     */
    val enableTopFresh = MutableLiveData<Boolean>()

    /**
     * Offset for the next downward page, and the marker for whether content is already shown; 0
     * means the first page. It is replaced by the response's page index after each downward or
     * package load.
     */
    private var lastReplyPosition = 0
    private var lastReplyTopPosition = 0

    /**
     * Guards loadRepliesFrom against overlapping requests and is cleared in both replyListener
     * callbacks; loadFirstPage neither checks nor sets it.
     */
    private var loadingMore = false
    /**
     * Direction of the request replyListener is answering; each of its callbacks resets it to
     * false at the end.
     */
    private var upward = false
    /**
     * Once true, replyListener adds no further end card and posts PageState(4) after every page;
     * only loadFirstPage and loadPkgReplies with start 0 reset it.
     */
    private var loadEnd = false
    /**
     * Position from the most recent deleteComment call, which deleteListener reports on success;
     * -1 until the first delete.
     */
    private var deleteRequestPosition = -1

    /**
     * Keeps each submitReply listener referenced by the ViewModel from the request until its own
     * callback removes it.
     */
    private val listenerList = arrayListOf<TransactionEndListener<ResponseDto<Any>>>()

    fun deleteComment(rid: Long, position: Int) {
        deleteRequestPosition = position
        _requestState.postValue(1)
        DomainApiProxy.deleteReview(rid, deleteListener)
    }

    /**
     * Success needs a non-null body with status 0; a null body or any other status is handled like
     * a failed transaction.
     */
    private val deleteListener = object : TransactionEndListener<ResponseDto<Any>> {
        override fun onTransactionSuccess(
            eventId: Int,
            respCode: Int,
            statusCode: Int,
            dto: ResponseDto<Any>?
        ) {
            if (dto != null && dto.getStatus() == 0) {
                _requestState.postValue(0)
                _deletePosition.postValue(deleteRequestPosition)
            } else {
                _requestState.postValue(2)
            }
        }

        override fun onTransactionFailed(eventId: Int, respCode: Int, statusCode: Int, obj: Any?) {
            _requestState.postValue(2)
        }
    }

    /**
     * startPosition defaults to lastReplyPosition at call time, so passing only rid continues
     * downward from the last page index the server returned. The sign of size carries the
     * direction: -10 upward, 10 downward.
     */
    fun loadRepliesFrom(rid: Long, startPosition: Int = lastReplyPosition, upward: Boolean = false) {
        // A call made while another is pending is dropped, not queued.
        if (loadingMore) {
            return
        }
        loadingMore = true
        this.upward = upward
        lastReplyTopPosition = startPosition
        val size = if (upward) -10 else 10
        DomainApiProxy.getReviewPage(rid, startPosition, size, replyListener)
    }

    fun updateRootComment(data: ReviewCard) {
        rootCommentSource.postValue(data)
    }

    /**
     * With lastReplyPosition back at 0, replyListener treats an empty or failed response as the
     * first page's empty or error state, not as a later page.
     */
    fun loadFirstPage(rid: Long) {
        loadEnd = false
        pageState().postValue(StateViewModel.PageState(1))
        lastReplyPosition = 0
        enableTopFresh.postValue(false)
        DomainApiProxy.getReviewPage(rid, 0, 10, replyListener)
    }

    /**
     * lastReplyPosition is set to start, so jumpReplyListener enables the top refresh for any
     * start above 0: start 20 enables it, start 0 does not.
     */
    fun loadPkgReplies(rid: Long, start: Int = 0, pkg: String) {
        fullLoadingState.postValue(1)
        lastReplyPosition = start

        firstPosition.postValue(start)
        // loadEnd is reset only when starting from the top; for any other start a previous end
        // state carries over.
        if (lastReplyPosition == 0) loadEnd = false
        DomainApiProxy.requestPage(
            ResourcePkgListRequest(pkg, rid, start, 10),
            jumpReplyListener
        )
    }

    private val replyListener = object : TransactionEndListener<PageResponseDto<ReviewDto, Any>> {
        override fun onTransactionSuccess(
            eventId: Int,
            respCode: Int,
            statusCode: Int,
            response: PageResponseDto<ReviewDto, Any>
        ) {
            // PageState(0) is posted on every success before the status check, so any PageState(2)
            // or (4) in this callback follows it.
            pageState().postValue(StateViewModel.PageState(0))
            loadingMore = false
            if (response.getStatus() == 0) {
                val tempList = arrayListOf<CardData>()
                // The placeholder is used only for an empty first downward page; an empty later or
                // upward page falls through both branches and posts an empty list.
                if (response.getData()
                        .isNullOrEmpty() && lastReplyPosition == 0 && !upward
                ) {
                    loadEnd = true
                    // empty placeholder card
                    tempList.add(ReplyCard(1048833))
                } else if (response.getData()?.isEmpty() != true) {
                    response.getData()?.forEach {
                        tempList.add(buildReviewCard(it))
                    }
                    // Only downward pages can append the end card, and only once until loadEnd is
                    // reset.
                    if (response.isEnd() && !upward && !loadEnd) {
                        loadEnd = true
                        // end-of-list card
                        val card = ReplyCard(1048832)
                        card.getMargin().top = 24.dpToPx()
                        tempList.add(card)
                    }
                }
                // The flags are taken before lastReplyPosition is updated: on the first page it is
                // 0, so the second argument is false; once it becomes, say, 10, the next downward
                // page passes true.
                _replyList.postValue(
                    CardListState(tempList, lastReplyPosition != 0, upward)
                )
                // Upward pages move only the top marker and downward pages move only
                // lastReplyPosition, so the two directions page independently.
                if (upward) {
                    firstPosition.postValue(response.getPageIndexForward())
                    enableTopFresh.postValue(response.getPageIndexForward() > 0)
                } else {
                    lastReplyPosition = response.getPageIndex()
                }
                if (loadEnd) pageState().postValue(StateViewModel.PageState(4))
            } else if (lastReplyPosition == 0 && !upward) {
                pageState().postValue(StateViewModel.PageState(2))
            }
            upward = false
        }

        override fun onTransactionFailed(
            eventId: Int,
            respCode: Int,
            statusCode: Int,
            obj: Any?
        ) {
            loadingMore = false
            // When content is already shown, the list stays (PageState(0)) and PageState(4) is
            // re-posted if the end was reached; a failure on the first downward page posts
            // PageState(2).
            if (lastReplyPosition != 0 || upward) {
                pageState().postValue(StateViewModel.PageState(0))
                // 只有非第一页的情况下才会提示
                viewModelScope.launch(Dispatchers.Main, block = RequestFailedTipsTask())
                if (loadEnd) pageState().postValue(StateViewModel.PageState(4))
            } else {
                pageState().postValue(StateViewModel.PageState(2))
            }
            upward = false
        }
    }

    private val jumpReplyListener =
        object : TransactionEndListener<PageResponseDto<ReviewDto, ReviewJumpPageHead>> {
            override fun onTransactionSuccess(
                eventId: Int,
                respCode: Int,
                statusCode: Int,
                response: PageResponseDto<ReviewDto, ReviewJumpPageHead>
            ) {
                // Both loading states are cleared before the status check, so a bad status ends
                // with fullLoadingState 2 after the 0.
                fullLoadingState.postValue(0)
                pageState().postValue(StateViewModel.PageState(0))
                if (response.getStatus() == 0) {
                    // Unlike replyListener, this sets loadEnd on any final page, whatever its
                    // previous value.
                    if (response.isEnd()) {
                        loadEnd = true
                        pageState().postValue(StateViewModel.PageState(4))
                    }
                    response.getPageHead()?.detailBaseDTO?.let { gameDetailSource.postValue(it) }
                    response.getPageHead()?.root?.let {
                        // praiseState is 1 when isUped, else 2 when isDowned, else 0, so an up
                        // vote wins if both flags are set; missing user or text fields become
                        // empty strings.
                        rootCommentSource.postValue(ReviewCard().apply {
                            shareUrl = it.shareUrl ?: ""
                            isSelf = it.isSelf
                            avatar = it.user?.avatar ?: ""
                            userName = it.user?.name ?: ""
                            gaList = it.user?.gaList ?: arrayListOf()
                            medalPic = it.user?.medalPic ?: ""
                            userId = it.user?.userId ?: ""
                            content = it.content ?: ""
                            modelName = it.modelName ?: ""
                            pkgName = it.pkgName ?: ""
                            pics.addAll(it.pics ?: arrayListOf())
                            score = it.score
                            createTime = it.createTime
                            val praiseDto = it.praiseDto
                            upNum =
                                praiseDto?.upNum ?: 0
                            downNum =
                                praiseDto?.downNum ?: 0
                            isUped = praiseDto?.isUped ?: false
                            isDowned = praiseDto?.isDowned ?: false
                            praiseState = if (isUped) 1
                            else if (isDowned) 2 else 0
                            rid = it.rid
                            parentId = it.parentId
                            rootId = it.rootId
                            // Any modifyNum above 0 marks the root as modified.
                            isModified = (it.modifyNum > 0)
                            modifyStatus = it.modifyStatus
                            modifyTime = it.modifyTime
                        })
                    }

                    val tempList = arrayListOf<CardData>()
                    if (response.getData().isNullOrEmpty()) {
                        tempList.add(ReplyCard(1048833))
                    } else if (response.getData()?.isEmpty() != true) {
                        response.getData()?.forEach {
                            tempList.add(buildReviewCard(it))
                        }
                        if (response.isEnd())
                            // This end card gets no top margin, unlike the one replyListener adds.
                            tempList.add(ReplyCard(1048832))
                    }
                    // Reads lastReplyPosition before it is replaced below, so it reflects the
                    // requested start, not the returned index.
                    enableTopFresh.postValue(lastReplyPosition > 0)
                    _replyList.postValue(CardListState(tempList))
                    lastReplyPosition = response.getPageIndex()
                    // A page without a root review still shows its replies but also posts
                    // fullLoadingState 3.
                    if (response.pageHead?.root == null) {
                        fullLoadingState.postValue(3)
                    }
                } else {
                    fullLoadingState.postValue(2)
                }
            }

            override fun onTransactionFailed(
                eventId: Int,
                respCode: Int,
                statusCode: Int,
                obj: Any?
            ) {
                fullLoadingState.postValue(2)
            }
        }

    /**
     * Praise fields are set only when praiseDto is present; otherwise the card keeps its defaults.
     * No pics or modification data are copied here.
     */
    private fun buildReviewCard(reviewDto: ReviewDto): ReplyCard {
        return ReplyCard().apply {
            isSelf = reviewDto.isSelf
            rid = reviewDto.getRid()
            parentId = reviewDto.getParentId()
            replyToName = reviewDto.getReplyToUser()?.name ?: ""
            rootId = reviewDto.getRootId()
            userName = reviewDto.user?.name ?: ""
            gaList = reviewDto.user?.gaList ?: arrayListOf()
            medalPic = reviewDto.user?.medalPic ?: ""
            userId = reviewDto.user?.userId ?: ""
            createTime = reviewDto.createTime
            avatar = reviewDto.user?.avatar ?: ""
            content = reviewDto.getContent()
            shareUrl = reviewDto.getShareUrl() ?: ""
            reviewDto.praiseDto?.let { praise ->
                upNum = praise.upNum
                downNum = praise.downNum
                praiseState = if (praise.isUped) {
                    1
                } else if (praise.isDowned) {
                    2
                } else 0
            }
        }
    }

    /**
     * Each call creates its own listener, so concurrent submissions keep their own track object;
     * every outcome writes result 1 or 0 into track before the 10_1016_005 event is recorded.
     */
    fun submitReply(rootId: Long, parentId: Long, content: String, track: TrackParams) {
        _requestState.postValue(1)
        val listener = object : TransactionEndListener<ResponseDto<Any>> {
            override fun onTransactionSuccess(
                eventId: Int,
                respCode: Int,
                statusCode: Int,
                data: ResponseDto<Any>?
            ) {
                // 0 is posted before the status check, so a rejected reply posts 0 and then 2.
                _requestState.postValue(0)
                if (data == null || data.getStatus() != 0) {
                    track.put("result", "0")
                    _requestState.postValue(2)
                } else {
                    // A result that is not a Long posts 0L as the new comment id.
                    val result = data.getData() as? Long
                    _commentSuccessId.postValue(result ?: 0L)
                    track.put("result", "1")
                }
                ExploreStatistics.EventRecorder.record(
                    "10_1016",
                    "10_1016_005",
                    track
                )
                // Removing itself drops the reference listenerList has held since submitReply
                // added it.
                listenerList.remove(this)
            }

            override fun onTransactionFailed(
                eventId: Int,
                respCode: Int,
                statusCode: Int,
                obj: Any?
            ) {
                track.put("result", "0")
                ExploreStatistics.EventRecorder.record(
                    "10_1016",
                    "10_1016_005",
                    track
                )
                _requestState.postValue(2)
                listenerList.remove(this)
            }
        }
        listenerList.add(listener)

        DomainApiProxy.publishReply(rootId, parentId, content, listener)
    }
}
