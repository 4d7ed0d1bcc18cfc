package com.oplus.games.explore.inbox.card

import android.view.View
import app.explore.binding.InboxMessageBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.bindTime
import com.oplus.common.ktx.loadImage

/**
 * An official account's row: icon, name, the time of its latest message and its unread count while
 * the red dot shows; a tap goes to the list's card click (recycle), which opens the account.
 */
class OfficialCardHolder(itemView: View) : BaseCardViewHolder(itemView) {

    private val binding: InboxMessageBinding = InboxMessageBinding.bind(itemView)

    init {
        itemView.setOnClickListener { recycle() }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        val card = data as? OfficialCardData ?: return
        binding.inboxIcon.loadImage(card.officialIcon)
        binding.messageTitleText.text = card.officialName
        binding.messageContentText.visibility = View.GONE
        if (card.latestTime > 0) binding.messageTimeText.bindTime(card.latestTime)
        binding.messageNumText.text = card.redCount.toString()
        binding.messageNumText.visibility = if (card.hasRedDot) View.VISIBLE else View.GONE
    }
}
