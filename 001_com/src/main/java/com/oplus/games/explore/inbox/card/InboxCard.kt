package com.oplus.games.explore.inbox.card

import com.oplus.common.card.CardItem

/**
 * One official message of the inbox as its card shows it: its number, time, icon and title, where
 * a click jumps (jumpStatus 0 shows a toast, 1 opens jumpUrl) and whether it was read
 * (unreadCount 1 means read); a pinned message also quotes its content, and a news message carries
 * its detail (model.InboxNewsDetail). It is a list item of an account's messages, and the payload
 * that the message holders read.
 */
class InboxCard(
    val officialNum: Long = 0L,
    val time: Long = 0L,
    val icon: Any? = null,
    val title: Any? = null,
    val jumpUrl: String? = null,
    val jumpStatus: Int? = null,
    val isRead: Boolean? = null,
    val quote: Any? = null,
    val detail: Any? = null
) : CardItem(InboxCardFactory.AdolesceCardType) {
    override val payload: Any?
        get() = this

    var unreadCount = if (isRead == true) 1 else 0

    fun messageId(): Long = officialNum

    fun publishTime(): Long = time

    /** Whether the card shows its time tip; a card published close after the one before it hides it. */
    var timeTipsShown = true
        private set

    fun setShowTimeTips(show: Boolean) {
        timeTipsShown = show
    }

    /** The names the pinned message card (StickyCard) reads them under. */
    fun officialId(): Long = officialNum

    fun time(): Long = time

    fun icon(): Any? = icon

    fun title(): Any? = title

    fun quote(): Any? = quote

    fun jumpUrl(): String? = jumpUrl

    fun jumpStatus(): Int? = jumpStatus

    fun redDotState(): Int = unreadCount

    fun markRead(state: Int) {
        unreadCount = state
    }
}
