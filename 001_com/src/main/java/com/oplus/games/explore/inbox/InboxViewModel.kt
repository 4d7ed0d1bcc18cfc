package com.oplus.games.explore.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.res.BusinessRecordPageHead
import com.heytap.global.community.dto.res.MessagePageHead
import com.heytap.global.community.dto.res.OfficialPageHead
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.UserDto
import com.heytap.global.community.dto.res.message.MessageDto
import com.heytap.global.community.dto.res.message.OfficialV2Dto
import com.heytap.global.community.dto.res.message.SidebarMessageDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.entity.CardListState
import com.oplus.games.explore.inbox.card.InboxCard
import com.oplus.games.explore.inbox.card.OfficialCardData
import com.oplus.games.explore.remote.DomainApiProxy
import element.TextInfo

/**
 * The inbox's data, fetched through the explore network layer: the official accounts
 * ([MessageFragment]), the messages of one official account with their history, the polling for
 * new ones and the read mark ([MessageDetailFragment]), and the users who liked or collected a
 * post ([LikeCollectionUserListFragment]). Answers to loads started before [release] are dropped.
 */
class InboxViewModel : ViewModel() {

    /**
     * A list's load state: 0 shown, 1 loading, 3 no content, 4 no more pages, 10 failed.
     */
    class LoadState(val state: Int) {
        fun state(): Int = state

        val refreshState: Int
            get() = state
    }

    /** One page of cards; a loop page holds the messages that came in since the newest one shown. */
    class PageResult(private val cards: MutableList<CardData>, private val loop: Boolean) {
        fun isLoop(): Boolean = loop

        fun data(): MutableList<CardData> = cards
    }

    /** Counts the releases; a load is heard while no release came after its start. */
    @Volatile
    private var generation = 0

    private val officialData = MutableLiveData<CardListState>()
    private val officialState = MutableLiveData<LoadState>()

    private val pageLiveData = MutableLiveData<PageResult>()
    private val historyLiveData = MutableLiveData<PageResult>()
    private val messageState = MutableLiveData<LoadState>()
    private var historyPage = 1

    private val userListData = MutableLiveData<CardListState>()
    private val userListState = MutableLiveData<LoadState>()
    private var userPage = 1

    val listState: LiveData<CardListState> = userListData
    val state: LiveData<LoadState> = userListState

    fun getValueNotifier(): LiveData<CardListState> = officialData

    fun getLoadStateNotifier(): LiveData<LoadState> = officialState

    fun pageData(): LiveData<PageResult> = pageLiveData

    fun historyData(): LiveData<PageResult> = historyLiveData

    fun stateData(): LiveData<LoadState> = messageState

    /** Loads the first page of the official accounts. */
    fun refreshData() {
        officialState.postValue(LoadState(1))
        DomainApiProxy.getOfficialPage(1, PAGE_SIZE, object : Listener<PageResponseDto<OfficialV2Dto, OfficialPageHead>>() {
            override fun onAnswer(data: PageResponseDto<OfficialV2Dto, OfficialPageHead>?) {
                val items = data?.data.orEmpty().map { OfficialCardData.from(it) }
                officialData.postValue(CardListState(items))
                officialState.postValue(LoadState(if (items.isEmpty()) 3 else 0))
            }

            override fun onFail() = officialState.postValue(LoadState(10))
        })
    }

    /** Loads the newest page of [officialId]'s messages. */
    fun loadMessages(officialId: Long) {
        messageState.postValue(LoadState(1))
        historyPage = 1
        requestMessages(officialId, historyPage, pageLiveData)
    }

    /** Loads the page of [officialId]'s messages before the ones shown. */
    fun loadHistory(officialId: Long) {
        requestMessages(officialId, historyPage + 1, historyLiveData)
    }

    /** Asks for [officialId]'s messages newer than the message [latestMessageId] of [latestTime]. */
    fun pollNewMessages(officialId: Long, latestMessageId: Long, latestTime: Long) {
        DomainApiProxy.getOfficialMessageList(officialId, latestMessageId, latestTime,
            object : Listener<PageResponseDto<MessageDto, MessagePageHead>>() {
                override fun onAnswer(data: PageResponseDto<MessageDto, MessagePageHead>?) {
                    val cards = toCards(data)
                    if (cards.isNotEmpty()) {
                        pageLiveData.postValue(PageResult(cards, true))
                    }
                }

                override fun onFail() {}
            })
    }

    /** Marks [officialId]'s messages up to [latestTime] as read on the server. */
    fun markRead(officialId: Long, latestTime: Long) {
        DomainApiProxy.updateNotice(officialId, latestTime, null)
    }

    /** Loads the first page of the users who liked the post [businessId]. */
    fun loadTypeOneUserList(businessId: String, refresh: Boolean = false) =
        loadUsers(businessId, 1, refresh, true)

    fun loadMoreTypeOneUserList(businessId: String) = loadUsers(businessId, userPage + 1, true, true)

    /** Loads the first page of the users who collected the post [businessId]. */
    fun loadUserList(businessId: String, refresh: Boolean = false) = loadUsers(businessId, 1, refresh, false)

    fun loadMoreUserList(businessId: String) = loadUsers(businessId, userPage + 1, true, false)

    fun release() {
        generation++
    }

    fun detach() = release()

    private fun requestMessages(officialId: Long, page: Int, target: MutableLiveData<PageResult>) {
        DomainApiProxy.getMessageList(officialId, page, PAGE_SIZE, 0,
            object : Listener<PageResponseDto<MessageDto, MessagePageHead>>() {
                override fun onAnswer(data: PageResponseDto<MessageDto, MessagePageHead>?) {
                    historyPage = page
                    val cards = toCards(data)
                    target.postValue(PageResult(cards, false))
                    messageState.postValue(LoadState(when {
                        page == 1 && cards.isEmpty() -> 3
                        data?.isEnd == true -> 4
                        else -> 0
                    }))
                }

                override fun onFail() = messageState.postValue(LoadState(10))
            })
    }

    private fun loadUsers(businessId: String, page: Int, refresh: Boolean, liked: Boolean) {
        if (!refresh) {
            userListState.postValue(LoadState(1))
        }
        val listener = object : Listener<PageResponseDto<UserDto, BusinessRecordPageHead>>() {
            override fun onAnswer(data: PageResponseDto<UserDto, BusinessRecordPageHead>?) {
                userPage = page
                val items = data?.data.orEmpty().map { CardItem(LIKE_COLLECTION_TYPE, it) }
                userListData.postValue(CardListState(items, page > 1))
                userListState.postValue(LoadState(when {
                    page == 1 && items.isEmpty() -> 3
                    data?.isEnd == true -> 4
                    else -> 0
                }))
            }

            override fun onFail() = userListState.postValue(LoadState(10))
        }
        if (liked) {
            DomainApiProxy.getBusinessRecordsPage(page.toLong(), PAGE_SIZE, businessId, listener)
        } else {
            DomainApiProxy.getBusinessRecords(page.toLong(), PAGE_SIZE, businessId, listener)
        }
    }

    /**
     * One card per message, oldest first as the detail reads them (the server sends the newest
     * first): its id, time and text (a sidebar message's); a message read there shows read.
     */
    private fun toCards(data: PageResponseDto<MessageDto, MessagePageHead>?): MutableList<CardData> =
        data?.data.orEmpty().asReversed().mapTo(ArrayList()) { msg ->
            InboxCard(
                officialNum = msg.id ?: 0L,
                time = msg.createTime ?: 0L,
                title = TextInfo((msg as? SidebarMessageDto)?.sidebarInfo?.content),
                isRead = msg.read == 1
            )
        }

    /** Hands an answer or a failure on unless the model was released after the load started. */
    private abstract inner class Listener<T> : TransactionEndListener<T> {
        private val started = generation

        abstract fun onAnswer(data: T?)

        abstract fun onFail()

        override fun onTransactionSuccess(transactionType: Int, stateType: Int, reason: Int, data: T?) {
            if (started == generation) {
                onAnswer(data)
            }
        }

        override fun onTransactionFailed(transactionType: Int, stateType: Int, reason: Int, data: Any?) {
            if (started == generation) {
                onFail()
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        /** The inbox card factory's view types (inbox/card/CardFactory). */
        private const val LIKE_COLLECTION_TYPE = 1
    }
}
