/*
 * Binds one reply in a comment list to a view holder: it fills in the avatar, name, relative time,
 * content, like and hate counts and badges, and rounds the card's corners by its position in the
 * adapter. Content clicks, more-option clicks and the delete menu item are passed by string key to
 * listener maps held by the CardAdapter. Avatar and badge clicks open profile or achievement
 * routes. Like and hate taps change the bound ReplyCard in place, refresh the counters, record a
 * statistics event and send the operation through DomainApiProxy. The click handlers read
 * currentData, so they only act on a reply after bind2 has stored it.
 */
package com.oplus.games.gamecenter.comment.card

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.explore.binding.ExpItemPublishReplyBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import tracking.TrackListener
import tracking.TrackParams
import tracking.collectTrackParams
import tracking.setTrackerToView
import tracking.withTrackParams
import util.RelativeTimeFormatter

/**
 * 评论回复卡片
 */
class CommentReplyCard(itemView: View) : BaseCardViewHolder(itemView), TrackListener {

    private val viewBinding = ExpItemPublishReplyBinding.bind(itemView)
    /**
     * Set only in bind2, and only for ReplyCard data. updateReaction changes this same object, so
     * rebinding it shows the updated counts.
     */
    private var currentData: ReplyCard? = null
    /**
     * Time of the last accepted reaction tap. Like and hate share it, so a tap on either one
     * blocks both for 1000 ms.
     */
    private var lastClickTime = 0L

    init {
        // Registers this holder as the view's TrackListener, which lets onTrack add the reply id
        // to parameters collected through this view.
        itemView.setTrackerToView(this)
        // Starts as a round-rect with no radii. bind2 swaps its shape for each position, which
        // only works while this ShapeDrawable stays the root's background.
        itemView.background = ShapeDrawable(RoundRectShape(null, null, null)).apply {
            paint.color = Color.parseColor("#0Dffffff")
        }
        viewBinding.replyContent.setOnClickListener { onReplyClick(it) }
        viewBinding.replyGreatGroup.setThrottleClick {
            // clickGuard runs only on the like group; the tread group relies on setThrottleClick and
            // the 1000 ms window in updateReaction.
            updateReaction(1)
        }
        viewBinding.replyTreadGroup.setThrottleClick { updateReaction(2) }
        viewBinding.replyOption.setOnClickListener { onMoreClick(it) }
        viewBinding.replyAvatar.setOnClickListener { onAvatarClick(it) }
        viewBinding.badgeLayout.setThrottleClick {
            val p = TrackParams()
            // Opens the achievements route for the bound reply's user. The route carries track
            // parameters from the clicked view.
            CdoRouter.jump(
                it.context,
                RouterUrlBuilder.build("/exp/achievements", "user_id=${currentData?.userId}"),
                it.withTrackParams(p, true)
            )
        }
    }

    private fun onReplyClick(view: View) {
        // Does nothing if the adapter is not a CardAdapter or has no listener registered under
        // ON_REPLY_FUNCTION. Otherwise the listener gets the holder's current position.
        val adapter = bindingAdapter as? CardAdapter ?: return
        adapter.getClickListeners()[ON_REPLY_FUNCTION]?.invoke(currentPosition)
    }

    private fun onMoreClick(view: View) {
        val adapter = bindingAdapter as? CardAdapter ?: return
        // Sends the listener a Pair of position and the clicked view, so it can anchor UI to that
        // view.
        adapter.getDataListeners()[ON_SHOW_MORE_OPTION_FUNCTION]?.invoke(currentPosition to view)
    }

    private fun onAvatarClick(view: View) {
        val p = TrackParams()
        // Records the click with parameters collected from the avatar. The same TrackParams object
        // then goes with the jump.
        ExploreStatistics.record(
            "10_1002",
            "10_1002_009",
            view.collectTrackParams(p)
        )
        CdoRouter.jump(
            view.context,
            RouterUrlBuilder.build("/exp/user_profile", "user_id=${currentData?.userId}"),
            view.withTrackParams(p, true)
        )
    }

    // likeOrHate: 1 = like, 2 = hate; praiseState: 0 none, 1 liked, 2 hated
    private fun updateReaction(likeOrHate: Int) {
        // When logged out, the tap only starts login. Counts, state and the throttle time stay
        // unchanged.
        if (!AccountManagerImpl.isLogin()) {
            AccountManagerImpl.login()
            return
        }

        val now = System.currentTimeMillis()
        // A tap within 1000 ms of the last accepted one is dropped before any undo entry is
        // pushed.
        if (now - lastClickTime < 1000L) return
        lastClickTime = now

        val d = currentData ?: return
        // Hands pushUndo the state and both counts from before this tap.
        d.pushUndo(Triple(d.praiseState, d.upNum, d.downNum))

        var operation = 0

        // Example: if the reply is hated (state 2) and like is tapped, upNum goes up 1, downNum
        // goes down 1 and operation is 1. Tapping the active reaction again removes it, giving
        // operation 2 or 4. Any other praiseState leaves the counts alone and operation at 0.
        when {
            d.praiseState == 0 && likeOrHate == 1 -> {
                d.upNum++
                operation = 1
            }

            d.praiseState == 0 && likeOrHate == 2 -> {
                d.downNum++
                operation = 3
            }

            d.praiseState == 2 && likeOrHate == 1 -> {
                d.upNum++
                d.downNum--
                operation = 1
            }

            d.praiseState == 1 && likeOrHate == 2 -> {
                d.downNum++
                d.upNum--
                operation = 3
            }

            d.praiseState == 1 && likeOrHate == 1 -> {
                d.upNum--
                operation = 2
            }

            d.praiseState == 2 && likeOrHate == 2 -> {
                d.downNum--
                operation = 4
            }
        }

        // Operation 0 is recorded as "like".
        val clickType = when (operation) {
            1 -> "like"
            2 -> "unlike"
            3 -> "hate"
            4 -> "unhate"
            else -> "like"
        }
        val p = TrackParams()
        itemView.collectTrackParams(p)
        p.put("click_type", clickType)
        ExploreStatistics.record("10_1017", "10_1017_002", p)

        // Toggle rule: state 1 with tap 1 becomes 0, and state 1 with tap 2 becomes 2.
        d.praiseState = if (d.praiseState == likeOrHate) 0 else likeOrHate
        // Stops a decrement from a count of 0 from being kept or shown as -1.
        d.downNum = d.downNum.coerceAtLeast(0)
        d.upNum = d.upNum.coerceAtLeast(0)
        viewBinding.replyPraise.setPraised(d.praiseState == 1, true)
        viewBinding.replyTreadImg.isSelected = d.praiseState == 2
        // Any count above 999 is shown as "999+".
        viewBinding.replyGreatNum.text = if (d.upNum > 999) "999+" else d.upNum.toString()
        viewBinding.replyTreadNum.text = if (d.downNum > 999) "999+" else d.downNum.toString()
        // Sent after the UI already shows the new state, with the reply's rid and the operation
        // code.
        DomainApiProxy.praise(d.rid, operation, null)
    }

    private fun showMoreMenu(view: View) {
        // Anchored to the tapped view and aligned to its end edge.
        val popup = PopupMenu(itemView.context, view, Gravity.END)
        popup.menuInflater.inflate(R.menu.exp_comment_more_options_pup_menu, popup.menu)
        val deleteItem = popup.menu.findItem(R.id.menu_delete_comment)
        // Delete is shown only for the user's own reply, and stays hidden when nothing is bound.
        // The reply item is always hidden.
        deleteItem.isVisible = currentData?.isSelf ?: false
        popup.menu.findItem(R.id.menu_reply_comment).isVisible = false
        popup.setOnMenuItemClickListener { handleMenuItem(it) }
        popup.show()
    }

    /** 处理弹出菜单点击 */
    private fun handleMenuItem(item: MenuItem): Boolean {
        // Only delete does anything, yet every item returns true, so the click always counts as
        // handled.
        when (item.itemId) {
            R.id.menu_delete_comment -> {
                (bindingAdapter as? CardAdapter)?.getClickListeners()?.get(ON_DELETE_FUNCTION)
                    ?.invoke(currentPosition)
            }
        }
        return true
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // After the base bind, non-ReplyCard data leaves all views as they were last bound.
        if (data !is ReplyCard) return
        currentData = data
        val b = viewBinding

        b.replyAvatar.loadImage(data.avatar, CommentItemPlaceholder)
        b.replyName.text = data.userName
        b.replyTime.text = RelativeTimeFormatter.format(data.createTime, itemView.context)
        // When replyToName is present, the span covers only the reply-to prefix.
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the content appended after it out of the tint.
        b.replyContent.text = if (data.replyToName.isNotEmpty())
            SpannableStringBuilder().apply {
                val color = Color.parseColor("#4DFFFFFF")
                val span = ForegroundColorSpan(color)
                val index = this.length
                append(itemView.resources.getString(R.string.reply_to, data.replyToName))
                setSpan(span, index, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(data.content)
            }
        else
            data.content
        // Clamps negative counts from the data before display, and writes the clamped values back
        // into the card.
        data.downNum = data.downNum.coerceAtLeast(0)
        data.upNum = data.upNum.coerceAtLeast(0)
        b.replyGreatNum.text = if (data.upNum > 999) "999+" else data.upNum.toString()
        b.replyTreadNum.text = if (data.downNum > 999) "999+" else data.downNum.toString()
        b.replyPraise.setPraised(data.praiseState == 1)
        b.replyTreadImg.isSelected = data.praiseState == 2

        // An empty gaList becomes null. The badge row is hidden only when there are no badges and
        // no medal picture.
        val badge = data.gaList.takeIf { it.isNotEmpty() }
        if (badge == null && data.medalPic.isNullOrEmpty()) {
            b.badgeLayout.visibility = View.GONE
        } else {
            b.badgeLayout.visibility = View.VISIBLE
            b.badgeLayout.setBadges(badge, data.medalPic)
        }

        // Holds x and y radii for top-left, top-right, bottom-right and bottom-left, in that
        // order. Indices 0–3 are the top corners and 4–7 the bottom ones. A lone item at position
        // 0 with itemCount 1 gets all eight.
        val cornerRadii = FloatArray(8)
        val radius = 16.dpToPx() * 1f
        // With no bound adapter the count is 0. Then position 0 is not last, since itemCount - 1
        // is -1.
        val itemCount = bindingAdapter?.itemCount ?: 0
        // the card before a trailing item of view type 1048832 also counts as the last one
        val isLast = position == itemCount - 1 || (position == itemCount - 2 &&
                bindingAdapter?.getItemViewType(itemCount - 1) == 1048832)

        // Reset on every bind because holders are recycled. A card that is no longer last loses
        // the extra 24dp.
        var paddingBottom = 0
        if (position == 0) {
            cornerRadii[0] = radius
            cornerRadii[1] = radius
            cornerRadii[2] = radius
            cornerRadii[3] = radius
        }
        if (isLast) {
            paddingBottom = 24.dpToPx()
            cornerRadii[4] = radius
            cornerRadii[5] = radius
            cornerRadii[6] = radius
            cornerRadii[7] = radius
        }

        (b.root.background as? ShapeDrawable)?.shape = RoundRectShape(cornerRadii, null, null)
        b.root.setPadding(b.root.paddingStart, b.root.paddingTop, b.root.paddingEnd, paddingBottom)
    }

    override fun onTrack(trackParams: TrackParams) {
        // Adds the reply id as c_num. With nothing bound, toString on the null id gives the text
        // "null".
        trackParams.put("c_num", currentData?.rid.toString())
    }

    companion object {
        /**
         * Keys that the adapter's listener maps are looked up with.
         */
        const val ON_SHOW_MORE_OPTION_FUNCTION = "OnShowMoreOptionFunction"
        const val ON_DELETE_FUNCTION = "OnDeleteFunction"
        const val ON_REPLY_FUNCTION = "OnReplyFunction"
    }
}
