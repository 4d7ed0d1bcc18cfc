package com.oplus.games.explore.inbox.card

/**
 * One official message of the inbox as its card shows it: its number, time, icon and title, where
 * a click jumps (jumpStatus 0 shows a toast, 1 opens jumpUrl) and whether it was read
 * (unreadCount 1 means read).
 */
class InboxCard(
    val officialNum: Long = 0L,
    val time: Long = 0L,
    val icon: Any? = null,
    val title: Any? = null,
    val jumpUrl: String? = null,
    val jumpStatus: Int? = null,
    val isRead: Boolean? = null
) {
    var unreadCount = 0

    fun messageId(): Long = officialNum

    fun publishTime(): Long = time

    /** Whether the card shows its time tip; a card published close after the one before it hides it. */
    var timeTipsShown = true
        private set

    fun setShowTimeTips(show: Boolean) {
        timeTipsShown = show
    }
}
