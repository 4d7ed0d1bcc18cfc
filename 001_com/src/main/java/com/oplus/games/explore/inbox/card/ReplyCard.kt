package com.oplus.games.explore.inbox.card

import android.view.View
import app.explore.binding.ExpItemInboxReplyMsgBinding
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.bindTime
import com.oplus.common.ktx.loadImage
import element.IconInfo
import element.TextInfo

/**
 * Card for a reply to the user: the replier's icon and name, the time, and the red dot until read;
 * a tap goes to the list's card click.
 */
class ReplyCard(itemView: View) : BaseCardViewHolder(itemView) {

    private val binding: ExpItemInboxReplyMsgBinding = ExpItemInboxReplyMsgBinding.bind(itemView)

    init {
        itemView.setOnClickListener { recycle() }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        val card = (data as? CardItem)?.payload as? InboxCard ?: return
        (card.icon as? IconInfo)?.let { binding.inboxReplyIcon.loadImage(it.url) }
        (card.title as? TextInfo)?.text?.let { binding.inboxReplyNameSidebar.text = it }
        binding.inboxReplyTime.bindTime(card.time)
        binding.inboxReplyRedDot.visibility = if (card.isRead == true) View.GONE else View.VISIBLE
    }
}
