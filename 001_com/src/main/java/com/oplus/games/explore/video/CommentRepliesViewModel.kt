/*
 * Loads the paged replies under one root comment and deletes single replies, turning server DTOs
 * into CommentItem cards published through LiveData. loadReplies saves the page offset and root
 * id, then passes commentListener to DomainApiProxy. That listener builds cards, fills in the
 * "replying to" name from replyNames, and posts a CardListState. deleteComment saves the tapped
 * position, and deleteListener sends it back through deletePositionData on status 0. The listeners
 * read requestPosition, deleteCommentPosition and rootId when the response arrives, so each
 * request uses whatever the latest call stored.
 */
package com.oplus.games.explore.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.comment.CommentDto
import com.heytap.global.community.dto.res.comment.CommentJumpPageHead
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.entity.CardListState
import com.oplus.common.ktx.showToast
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import com.oplus.games.explore.ExploreResources.StringRes
import com.oplus.games.explore.card.CommentItem
import com.oplus.games.explore.remote.DomainApiProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentRepliesViewModel : StateViewModel() {

    private var rootId: Long = 0
    private val subCommentReplyList = MutableLiveData<CardListState>()
    private val deletePosition = MutableLiveData<Int>()
    private var deleteCommentPosition = 0
    /**
     * Maps comment id to author name. It is cleared on the first page and kept across later pages,
     * so a reply can name a parent that arrived on an earlier page.
     */
    val replyNames = mutableMapOf<Long, String>()

    /**
     * 加载对某评论的所有楼层的回复
     */
    fun loadReplies(tid: Long, rootId: Long, position: Int = 0) {
        // Set before the request because commentListener reads it to choose between replacing the
        // list and appending to it. Position 0 replaces the list with the root comment on top, and
        // position 10 appends.
        requestPosition = position
        if (position == 0) {
            // 1: loading state
            stateLiveData.postValue(State(1))
        }
        this.rootId = rootId
        // The position goes through unchanged as the offset, with a fixed page size of 10.
        DomainApiProxy.getCommentJumpPage(tid, rootId, position, 10, commentListener)
    }

    val replyList: LiveData<CardListState>
        get() {
            return subCommentReplyList
        }
    val deletePositionData: LiveData<Int>
        get() {
            return deletePosition
        }

    fun deleteComment(tid: Long, commId: Long, position: Int) {
        stateLiveData.postValue(State(1))
        // On success this index is sent back unchanged, so the UI can remove the row at that
        // position.
        deleteCommentPosition = position
        DomainApiProxy.deleteRecord(tid, commId, deleteListener)
    }

    private var requestPosition = 0

    /**
     * rootId comes from the last loadReplies call, not from the DTO. Missing user fields fall back
     * to empty strings, or to "GamesFans" for the nickname.
     */
    private fun buildReplyCard(bean: CommentDto):CommentItem{
        val card = CommentItem()
        card.isHighlighted = true
        card.commentId = bean.id
        card.parentId = bean.parentId
        card.rootId = rootId
        card.badges = bean.user?.gaList?: arrayListOf()
        card.medalPic = bean.user?.medalPic ?: ""
        card.nickname = bean.user?.name ?: "GamesFans"
        card.avatarUrl = bean.user?.avatar ?: ""
        card.userId = bean.user?.userId ?: ""
        card.timestamp = bean.createTime
        card.contentHtml = bean.content ?: ""
        // A reply can be deleted only when it is the user's own and isCheck is 0.
        card.canDelete = bean.isSelf && bean.isCheck == 0
        card.likeCount = bean.ups
        card.isLiked = bean.isUped
        card.isSelf = bean.isSelf
        return card
    }

    private val commentListener: TransactionEndListener<PageResponseDto<CommentDto,CommentJumpPageHead>> =
        object :
            TransactionEndListener<PageResponseDto<CommentDto,CommentJumpPageHead>> {
            override fun onTransactionSuccess(
                arg0: Int,
                arg1: Int,
                arg2: Int,
                dto: PageResponseDto<CommentDto,CommentJumpPageHead>?
            ) {
                dto?.apply {
                    val result = status
                    // The list also counts as finished when a page has no items, even if the
                    // server's isEnd flag is false.
                    val isEnd = isEnd || (data?.size ?: 0) == 0
                    val cardList = ArrayList<CommentItem>()
                    if (requestPosition == 0) {
                        this@CommentRepliesViewModel.replyNames.clear()
                        // The root comment from the page head goes first, and only on the first
                        // page.
                        pageHead?.apply {
                            rootComment?.apply {
                                cardList.add(buildReplyCard(this))
                                this@CommentRepliesViewModel.replyNames[this.id] = this.user?.name ?: ""
                            }
                        }
                    }
                    data?.forEach {
                        // The name is stored before the card is built, so a parent that came
                        // earlier in this page or on an earlier page resolves. A parent not seen
                        // yet gives an empty replierName.
                        this@CommentRepliesViewModel.replyNames[it.id] = it.user?.name ?: ""
                        val card = buildReplyCard(it)
                        card.replierName = this@CommentRepliesViewModel.replyNames[it.parentId] ?: ""
                        cardList.add(card)
                    }
                    // The state goes back to 0, and then to 4 if this was the last page.
                    stateLiveData.postValue(State(0))
                    if (isEnd){
                        // footer card shown when there are no more replies
                        val card = CommentItem()
                        card.code = 1048832
                        cardList.add(card)
                        stateLiveData.postValue(State(4))
                    }
                    subCommentReplyList.postValue(
                        CardListState(cardList,requestPosition > 0)
                    )
                }
            }

            override fun onTransactionFailed(
                arg0: Int,
                arg1: Int,
                arg2: Int,
                arg3: Any?
            ) {
                // A failed later page leaves the state alone, so items already shown stay visible.
                if (requestPosition == 0) {
                    stateLiveData.postValue(State(2))
                }
            }
        }
    private val deleteListener: TransactionEndListener<ResponseDto<*>> =
        object : TransactionEndListener<ResponseDto<*>> {
            override fun onTransactionSuccess(
                arg0: Int,
                arg1: Int,
                arg2: Int,
                response: ResponseDto<*>
            ) {
                // The loading state set in deleteComment is cleared before the status is checked,
                // so it clears whatever the result.
                stateLiveData.postValue(State(0))
                when (response.status) {
                    0 -> deletePosition.postValue(deleteCommentPosition)
                    // Status 5 and every other non-zero status show the same toast. The toast is
                    // launched on the main dispatcher.
                    5 -> viewModelScope.launch(Dispatchers.Main) {
                        ExploreAppHolder.application.showToast(StringRes.request_failed_tips)
                    }

                    else -> viewModelScope.launch(Dispatchers.Main) {
                        ExploreAppHolder.application.showToast(StringRes.request_failed_tips)
                    }
                }
            }

            override fun onTransactionFailed(
                arg0: Int,
                arg1: Int,
                arg2: Int,
                arg3: Any?
            ) {
                // A failed transaction also clears loading and shows the same failure toast, and
                // it does not post a position.
                stateLiveData.postValue(State(0))
                viewModelScope.launch(Dispatchers.Main) {
                    ExploreAppHolder.application.showToast(StringRes.request_failed_tips)
                }
            }
        }
}
