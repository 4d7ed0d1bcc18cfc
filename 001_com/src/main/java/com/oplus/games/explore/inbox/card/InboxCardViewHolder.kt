/*
 * Binds one inbox message card to a list row and handles clicks on it. bind2 checks
 * ReadMessageStore to set the card's read state, then sets tracking params, icon, title, time and
 * the red dot, and caches jumpUrl, jumpStatus and the card. A row click records a statistics
 * event, then handleClick marks an unread card as read in memory and in ReadMessageStore and
 * navigates according to jumpStatus. It then asks the adapter to rebind every row. Before the
 * first successful bind, a click only records the event and refreshes the list.
 */
package com.oplus.games.explore.inbox.card

import android.view.View
import app.explore.binding.ExpItemInboxAdolesceMsgBinding
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.bindTime
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.showToast
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.impl.ReadMessageStore
import element.IconInfo
import element.TextInfo
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.collectTrackParams
import tracking.setTrackerToView

/**
 * 收件箱卡片的 ViewHolder
 * 负责卡片事件的处理
 */
class InboxCardViewHolder(
    itemView: View
) : BaseCardViewHolder(itemView) {

    private val binding: ExpItemInboxAdolesceMsgBinding = ExpItemInboxAdolesceMsgBinding.bind(itemView)

    /**
     * 主动跳转的状态
     */
    private var jumpStatus = -1
    /**
     * Cached from the last bound card; when this is null, a jumpStatus of 1 does nothing.
     */
    private var jumpUrl: String? = null

    /**
     * 绑定数据源
     */
    private var cardData: InboxCard? = null

    init {
        itemView.setOnClickListener { view ->
            /**
             * 点击消息条目
             */
            ExploreStatistics.record(
                "10_1002",
                "10_1002_001",
                view.collectTrackParams(TrackParams(), false)
            )
            handleClick()
        }
    }

    @Suppress("LongMethod")
    private fun handleClick() {
        cardData?.let { card ->
            run {
                // An unreadCount of 0 or less means unread. Setting it to 1 makes later clicks
                // skip this block, so the store is written only on the first click. For example, a
                // count of 0 becomes 1 and the officialNum string is saved.
                if (card.unreadCount <= 0) {
                    card.unreadCount = 1
                    "${card.officialNum}".let {
                        ReadMessageStore.markMsgRead(binding.adolesceRedDot.context, it)
                    }
                }
                // Navigation runs on every click; 0 shows a toast, 1 opens jumpUrl, and
                // -1 or any other value does nothing.
                when (jumpStatus) {
                    0 -> {
                        itemView.context.showToast(itemView.context.getString(ExploreResources.StringRes.exp_user_no_content))
                    }

                    1 -> {
                        jumpUrl?.let { url ->
                            CdoRouter.jump(itemView.context, url, itemView.collectTrackParams(TrackParams(), true))
                        }
                    }
                }
            }
        }
        // Rebinds every row so the red dot reflects the new count. This also runs when no card is
        // bound.
        bindingAdapter?.notifyDataSetChanged()
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data is CardItem) {
            // A non-InboxCard payload returns early, so the fields cached by an earlier bind of
            // this reused holder stay in place.
            val card = data.payload as? InboxCard ?: return
            // When the store reports the message as read for this officialNum and time, the card
            // is forced to the read state. The count is never reset to unread here.
            if (ReadMessageStore.isMsgRead(binding.adolesceRedDot.context, "${card.officialNum}", card.time)) {
                card.unreadCount = 1
            }
            (binding.root.parent as? View)?.setTrackerToView(
                TrackParamsData(
                    mapOf(
                        "card_pos" to position.toString(),
                        "official_num" to card.officialNum.toString()
                    )
                )
            )
            (card.icon as? IconInfo)?.let { iconInfo ->
                binding.adolesceIcon.loadImage(iconInfo.url) {
                    error(ExploreResources.Drawable2.icon_inbox_error_portait)
                }
            }
            (card.title as? TextInfo)?.let {
                it.text?.let { text ->
                    binding.adolesceSidebar.text = text
                }
            }
            binding.adolesceTime.bindTime(card.time)
            //0.未读; 1.已读
            binding.adolesceRedDot.visibility = if (card.unreadCount == 1) View.GONE else View.VISIBLE
            this.jumpUrl = card.jumpUrl
            // A null status maps to -1, which handleClick treats as no navigation.
            this.jumpStatus = card.jumpStatus ?: -1
            this.cardData = card
        }
    }
}
