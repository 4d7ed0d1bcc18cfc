/*
 * Shows one sticky inbox message with its icon, title, quote, time and unread dot, and handles
 * taps on it. bind2 copies the message's jump url and status into fields and keeps the InboxCard
 * itself. The click listener set in init reads those fields later, so a tap only acts on data
 * after a bind. Read state is shared through ReadMessageStore, keyed by the official id as text: a
 * tap writes it, and a later bind reads it back and marks the card read.
 */
package com.oplus.games.explore.inbox.card

import android.view.View
import app.explore.binding.InboxStickyMsgBinding
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.showToast
import com.oplus.common.ktx.bindTime
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.impl.ReadMessageStore
import element.IconInfo
import element.TextInfo
import kotlin.collections.mapOf as M
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.collectTrackParams
import tracking.setTrackerToView

class StickyCard(itemView: View) : BaseCardViewHolder(itemView) {

    private val viewBinding: InboxStickyMsgBinding = InboxStickyMsgBinding.bind(itemView)
    private var jumpUrl: String? = null
    /**
     * The value -1 means no action. It is neither 0 nor 1, so a tap still logs the event and marks
     * the card read, but neither shows a toast nor navigates.
     */
    private var jumpStatus = -1
    private var stickyData: InboxCard? = null

    init {
        itemView.setOnClickListener {
            ExploreStatistics.recordEvent(
                "10_1002",
                "10_1002_001",
                it.collectTrackParams(TrackParams())
            )
            // The statistics event is recorded before the jump is handled, so it is logged even
            // when no data is bound.
            handleJump()
        }
    }

    /**
     * Does nothing but refresh the adapter when no data has been bound yet.
     */
    private fun handleJump() {
        stickyData?.apply {
            run {
                // Only a card whose red dot state is 0 or below is marked read and saved to the
                // store. A card in any other state skips the write.
                if (redDotState() <= 0) {
                    markRead(1)
                    ReadMessageStore.markMsgRead(viewBinding.inboxStickyRedDot.context, officialId().toString())
                }
                // 0: nothing to open, 1: open the jump url
                when (jumpStatus) {
                    0 -> {
                        itemView.context.showToast(
                            itemView.context.getString(ExploreResources.StringRes.exp_user_no_content)
                        )
                    }
                    1 -> {
                        // When the status is 1 but the url is null, the tap does nothing further.
                        jumpUrl?.let {
                            CdoRouter.jump(
                                itemView.context,
                                it,
                                itemView.collectTrackParams(TrackParams(), true)
                            )
                        }
                    }
                }

            }

        }

        // This rebinds the list so bind2 runs again and the red dot reflects the stored read
        // state.
        bindingAdapter?.notifyDataSetChanged()
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // Holders are reused, so a payload that is not an InboxCard leaves every view and field as
        // the previous bind set them.
        if (data is CardItem) {
            (data.payload as? InboxCard)?.apply {
                if (ReadMessageStore.isMsgRead(
                        viewBinding.inboxStickyRedDot.context,
                        officialId().toString(),
                        time()
                    )
                ) {
                    markRead(1)
                }
                (viewBinding.root.parent as? View)?.setTrackerToView(
                    TrackParamsData(
                        M(
                            "card_pos" to "$position",
                            "official_num" to "${officialId()}"
                        )
                    )
                )
                (icon() as? IconInfo)?.also { img ->
                    viewBinding.inboxStickyIcon.loadImage(img.url) {
                        // This portrait drawable is shown when the icon fails to load.
                        error(ExploreResources.Drawable2.icon_inbox_error_portait)
                    }
                }
                (title() as? TextInfo)?.also { txt ->
                    txt.text?.also {
                        viewBinding.inboxStickySidebar.text = it
                    }
                }
                (quote() as? TextInfo)?.also { txt ->
                    viewBinding.inboxStickyQuoteContent.text = txt.text
                }
                viewBinding.inboxStickyTime.bindTime(time())
                // The dot is hidden only for state 1; states such as 0, -1 or 2 keep it visible.
                if (redDotState() == 1)
                    viewBinding.inboxStickyRedDot.visibility = View.GONE
                else
                    viewBinding.inboxStickyRedDot.visibility = View.VISIBLE

                this@StickyCard.jumpUrl = jumpUrl()
                this@StickyCard.jumpStatus = jumpStatus() ?: -1
                // This is stored last, so handleJump sees this message together with the jump url
                // and status cached just above.
                stickyData = this
            }
        }
    }
}
