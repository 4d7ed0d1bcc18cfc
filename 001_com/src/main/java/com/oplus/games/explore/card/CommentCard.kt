/*
 * Binds one comment entry of a card list into a reused view holder: author row, badges, review and
 * pinned markers, like count, HTML body, up to three inline replies and a "show all" row. bind2
 * first calls resetViews so everything a previous item changed is undone, then fills the views
 * from a CommentItem and keeps that item in mCurrentData for the click handlers and onTrack.
 * Opening more replies, replying and deleting are not done here. Those callbacks are looked up by
 * the companion keys in the listener maps of the CardAdapter that binds this holder, then called
 * with the adapter position or a reply target. Avatar and badge taps navigate through CdoRouter
 * with track parameters taken from the tapped view.
 */
package com.oplus.games.explore.card

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import common.fragment.ExploreCardCallback
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setItemOffset
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import app.explore.binding.CommentReplyMoreViewBinding
import app.explore.binding.CommentReplyViewBinding
import app.explore.binding.VideoCommentItemBinding
import util.RelativeTimeFormatter
import tracking.TrackListener
import tracking.TrackParams
import tracking.collectTrackParams
import tracking.setTrackerToView
import tracking.withTrackParams

class CommentCard(itemView: View) :
    BaseCardViewHolder(itemView), ExploreCardCallback, TrackListener {

    /**
     * Keys into the CardAdapter click and data listener maps. The host registers callbacks under
     * these names, and this holder looks them up when the matching action happens.
     */
    companion object {
        const val OnLikedFunction = "OnLikedFunction"
        const val OnReplyFunction = "OnReplyFunction"
        const val OnMoreReply = "OnMoreReplyFunction"
        const val OnDeleteComment = "OnDeleteCommentFunction"
    }

    internal val mViewBinding = VideoCommentItemBinding.bind(itemView)
    /**
     * Like state and count are kept in fields alongside the views. bind2 sets them from the bound
     * item, and updateLikedCount also stores the count it displays.
     */
    internal var mIsLiked: Boolean = false
    internal var mLikedCount: Int = 0
    /**
     * Last CommentItem bound. It is replaced only when bind2 receives a CommentItem. The click
     * handlers, delete dialog, menu and onTrack read it at the moment of the event, not at bind
     * time.
     */
    internal var mCurrentData: CommentItem? = null

    init {
        // Registers this holder, as a TrackListener, on the item view so onTrack can add the
        // comment id to collected parameters.
        itemView.setTrackerToView(this)


        // Like taps are throttled and handled by PraiseClickListener, which receives both the item
        // view and this holder.
        mViewBinding.replyGreatGroup.setThrottleClick(
            listener = PraiseClickListener(itemView, this)
        )
        // Tapping the text and choosing the reply menu item both call recycle(), so they behave
        // the same.
        mViewBinding.content.setOnClickListener {
            recycle()
        }
        mViewBinding.more.setOnClickListener {
            showMoreMenu(it)
        }
        // The same TrackParams object goes to the statistics record and to the profile jump. The
        // user id is read from mCurrentData when the tap happens.
        mViewBinding.userIcon.setOnClickListener {
            val trackParams = TrackParams()
            ExploreStatistics.record(
                "10_1002",
                "10_1002_009",
                it.collectTrackParams(trackParams)
            )
            CdoRouter.jump(
                it.context,
                RouterUrlBuilder.build(
                    "/exp/user_profile",
                    "user_id=${mCurrentData?.userId}"
                ),
                it.withTrackParams(trackParams, true)
            )
        }
        // Unlike the avatar tap, the badge tap records no statistic before opening the
        // achievements page for the same user id.
        mViewBinding.badgeLayout.setThrottleClick {
            val trackParams = TrackParams()
            CdoRouter.jump(
                it.context,
                RouterUrlBuilder.build(
                    "/exp/achievements",
                    "user_id=${mCurrentData?.userId}"
                ),
                it.withTrackParams(trackParams, true)
            )
        }
    }


    /**
     * Does nothing when the adapter is not a CardAdapter or no callback is registered under
     * OnMoreReply. Otherwise it passes this holder's current position so the host can find the
     * comment.
     */
    private fun onMoreReply() {
        val callback =
            (bindingAdapter as? CardAdapter)?.getClickListeners()?.get(OnMoreReply)
        callback?.invoke(currentPosition)
    }

    /**
     * Hands the reply target to the data listener registered under OnReplyFunction. Nothing
     * happens when none is registered.
     */
    private fun onReply(ready: CommentItem) {
        (bindingAdapter as? CardAdapter)?.getDataListeners()?.get(OnReplyFunction)
            ?.invoke(ready)
    }

    /**
     * Stores the count and shows it capped: 1500 shows as 999+, 42 shows as 42, and 0 or a
     * negative number shows as an empty label.
     */
    internal fun updateLikedCount(count: Int) {
        mLikedCount = count
        mViewBinding.replyGreatNum.text = if (count > 999) {
            "999+"
        } else if (count > 0) {
            count.toString()
        } else {
            ""
        }

    }

    /**
     * The extra message appears only when the comment has replies; a null item counts as 0
     * replies. Confirming dismisses the dialog, then calls the OnDeleteComment click listener with
     * the current position. Cancel only dismisses.
     */
    private fun showDeleteDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(itemView.context)
        builder.setTitle(ExploreResources.StringRes.dialog_delete_comment_title)
        if ((mCurrentData?.replyCount ?: 0) > 0) {
            builder.setMessage(ExploreResources.StringRes.dialog_delete_comment_msg)
        }
        builder.setNegativeButton(ExploreResources.StringRes.dialog_remove_btn_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton(ExploreResources.StringRes.comment_delete) { dialog, _ ->
            dialog.dismiss()
            val callback =
                (bindingAdapter as? CardAdapter)?.getClickListeners()?.get(OnDeleteComment)
            callback?.invoke(currentPosition)
        }
        builder.create()
        builder.show()
    }

    /**
     * The options menu is anchored to the tapped view. The delete entry is shown only when the
     * bound item has canDelete set, and it is hidden when nothing is bound. The listener returns
     * true for every item, so each selection counts as handled.
     */
    private fun showMoreMenu(view: View) {
        val popupMenu =
            PopupMenu(itemView.context, view, Gravity.END)
        popupMenu.menuInflater.inflate(
            ExploreResources.Menu.exp_comment_more_options_pup_menu,
            popupMenu.menu
        )
        val deleteItem = popupMenu.menu.findItem(ExploreResources.Id.menu_delete_comment)
        deleteItem.isVisible = mCurrentData?.canDelete ?: false
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                ExploreResources.Id.menu_reply_comment -> {
                    recycle()
                }

                ExploreResources.Id.menu_delete_comment -> {
                    showDeleteDialog()
                }
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Resets first because holders are reused and reply rows are appended with addView. Without
     * resetViews, the previous item's rows, padding, background and icon size would remain. Data
     * that is not a CommentItem leaves the views in their reset state.
     */
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        resetViews()
        if (data is CommentItem) {
            mCurrentData = data
            mViewBinding.userName.text = data.nickname
            mViewBinding.userIcon.loadImage(data.avatarUrl, DefaultAvatarLoader)
            mViewBinding.update.text = RelativeTimeFormatter.format(data.timestamp, itemView.context)
            //1、显示badge或level
            val badges = data.badges
            // The badge layout is shown when either the badge list or the badge text has content.
            // Both visible branches pass the same arguments, so the layout is hidden only when
            // both are empty.
            if (badges.isNullOrEmpty()) {
                if (data.badgeText.isNullOrEmpty()) {
                    mViewBinding.badgeLayout.visibility = GONE
                } else {
                    mViewBinding.badgeLayout.visibility = VISIBLE
                    mViewBinding.badgeLayout.setBadges(badges, data.badgeText)
                }
            } else {
                mViewBinding.badgeLayout.visibility = VISIBLE
                mViewBinding.badgeLayout.setBadges(badges, data.badgeText)
            }

            //显示“在审核中”
            mViewBinding.inReview.visibility = if (data.inReview) VISIBLE else GONE
            // 显示“ pinned tag ”
            mViewBinding.pinnedTag.visibility =
                if (data.pinnedState == 1) VISIBLE else GONE

            //2、显示点赞
            mIsLiked = data.isLiked
            updateLikedCount(data.likeCount)
            mViewBinding.praise.setPraised(mIsLiked)
            mViewBinding.content.text = Html.fromHtml(data.contentHtml, Html.FROM_HTML_MODE_LEGACY)

            // Highlighted items are styled as a block. Position 0 gets only vertical padding.
            // Later positions get a smaller 24dp icon and a rounded background whose corners
            // depend on where the item sits.
            if (data.isHighlighted) {
                if (position == 0) {
                    mViewBinding.root.setPadding(0, 16.dpToPx(), 0, 16.dpToPx())
                } else {
                    val layoutParams: ViewGroup.LayoutParams = mViewBinding.userIcon.layoutParams
                    layoutParams.width = 24.dpToPx()
                    layoutParams.height = 24.dpToPx()
                    mViewBinding.userIcon.layoutParams = layoutParams
                    // RoundRectShape reads eight values as x/y radius pairs for the top-left,
                    // top-right, bottom-right and bottom-left corners. Indices 0–3 are therefore
                    // the top corners and 4–7 the bottom ones; all start square.
                    val cornerRadiusArray = floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        0f, 0f,
                        0f, 0f
                    )
                    val cornerRadius = (16.dpToPx() * 1f)
                    // Position 1 is the first highlighted item after position 0, so its top
                    // corners are rounded.
                    if (position == 1) {
                        //第一而条数据
                        cornerRadiusArray[0] = cornerRadius
                        cornerRadiusArray[1] = cornerRadius
                        cornerRadiusArray[2] = cornerRadius
                        cornerRadiusArray[3] = cornerRadius
                    }
                    // An item closes the rounded block when it is last in the adapter, or second
                    // to last with the last item's view type differing from this item's code.
                    // Example: with 5 items, lastPosition is 4. Position 4 is always a bottom, and
                    // position 3 is one only if getItemViewType(4) != data.code.
                    val count = (bindingAdapter?.itemCount ?: 0)
                    val lastPosition = count - 1
                    //底部间距
                    val bottom = if (position == lastPosition) {
                        true
                    } else if (position == lastPosition - 1) {
                        //下一条是最后一条
                        val nextData = bindingAdapter?.let {
                            it.getItemViewType(lastPosition)
                        }
                        nextData != data.code
                    } else {
                        false
                    }
                    // A bottom item rounds both lower corners, gets a 24dp item offset below it
                    // and 24dp bottom padding. Any other item gets zero bottom padding.
                    val bottomValue = if (bottom) {
                        cornerRadiusArray[4] = cornerRadius
                        cornerRadiusArray[5] = cornerRadius
                        cornerRadiusArray[6] = cornerRadius
                        cornerRadiusArray[7] = cornerRadius
                        setItemOffset(mViewBinding.root, Rect(0, 0, 0, 24.dpToPx()))
                        24.dpToPx()
                    } else {
                        0
                    }
                    mViewBinding.root.setPadding(12.dpToPx(), 16.dpToPx(), 12.dpToPx(), bottomValue)
                    mViewBinding.root
                        .background = ShapeDrawable(
                        RoundRectShape(
                            cornerRadiusArray,
                            null,
                            null
                        )
                    ).apply {
                        paint.color = Color.parseColor("#0Dffffff")
                    }
                }


                // Wraps the text already set from HTML in a white span covering all of it. The
                // start argument reads length 0 before the append in the end argument runs, and
                // the end argument reads the length after that append.
                mViewBinding.content.text = SpannableStringBuilder().apply {
                    this.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        this.length, this.apply { append(mViewBinding.content.text) }.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                }
                mViewBinding.userName.text = SpannableStringBuilder().apply {
                    this.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        this.length, this.apply { append(data.nickname) }.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                }

                // The like group is hidden for highlighted items; resetViews shows it again for
                // the next bind.
                mViewBinding.replyGreatGroup.visibility = GONE
                // With a replier name, the body is rebuilt from the reply template, replacing the
                // white-span text set above. The content HTML is wrapped in a white font tag
                // before the whole string is parsed.
                if (data.replierName.isNotEmpty()) {
                    mViewBinding.content.setText(
                        Html.fromHtml(
                            itemView.context.getString(
                                ExploreResources.StringRes.reply_comments_content3,
                                data.replierName,
                                "<font color='#ffffff'>${data.contentHtml}</font>"
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                }
            }

            //3、显示评论回复
            var index = 0
            // index counts every sub-reply, but rows are inflated only for the first three. Later
            // entries are skipped while the loop still walks the whole list.
            data.subReplies.forEach { subData ->
                index++
                if (index <= 3) {
                    val inflate = CommentReplyViewBinding
                        .inflate(LayoutInflater.from(itemView.context))
                    // The reply target is built at tap time and stamped with this holder's current
                    // position, not the position passed at bind time.
                    inflate.replyCommentsContent.setOnClickListener {
                        val replyTarget = subData.toReplyTarget()
                        replyTarget.position = currentPosition
                        onReply(replyTarget)
                    }
                    // 显示“在审核中”
                    inflate.commentInReview.visibility = if (subData.inReview) VISIBLE else GONE
                    // With a replier name the row template includes both names; otherwise only the
                    // author's nickname precedes the body.
                    if (subData.replierName.isNotEmpty()) {
                        inflate.replyCommentsContent.text = Html.fromHtml(
                            itemView.context.getString(
                                ExploreResources.StringRes.reply_comments_content1,
                                subData.nickname,
                                subData.replierName,
                                "<font color='#ffffff'>${subData.contentHtml}</font>"
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        inflate.replyCommentsContent.text = Html.fromHtml(
                            itemView.context.getString(
                                ExploreResources.StringRes.reply_comments_content2,
                                subData.nickname, "<font color='#ffffff'>${subData.contentHtml}</font>"
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }

                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Rows after the first get a 9dp gap above them. The container is made visible
                    // once any row is added.
                    if (index > 1) {
                        layoutParams.topMargin = 9.dpToPx()
                    }
                    mViewBinding.replyListLayout.addView(
                        inflate.root,
                        layoutParams
                    )
                    mViewBinding.replyListLayout.visibility = VISIBLE
                }

            }
            // The show-all row depends on replyCount, not on how many subReplies were supplied.
            // With replyCount 5, it follows the three inline rows and its text includes 5.
            if (data.replyCount > 3) {
                // 显示全部评论
                val inflate = CommentReplyMoreViewBinding
                    .inflate(LayoutInflater.from(itemView.context))
                inflate.showAllComments.setOnClickListener {
                    onMoreReply()
                }
                inflate.showAllComments.text = itemView.context.getString(
                    ExploreResources.StringRes.reply_show_all_comments,
                    data.replyCount
                )


                val layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.topMargin = 9.dpToPx()
                mViewBinding.replyListLayout.addView(
                    inflate.root,
                    layoutParams
                )
            }


        }

    }

    /**
     * Restores the defaults bind2 may change: empties and hides the reply list, hides the reply
     * line and badges, and shows the like group. It also sets root padding to 16dp top with a
     * transparent background, returns the icon to 30dp and clears the item offset. mCurrentData
     * and the like fields are left untouched.
     */
    override fun resetViews() {
        mViewBinding.replyListLayout.apply {
            removeAllViews()
            visibility = GONE
        }
        mViewBinding.replyLine.visibility = GONE
        mViewBinding.replyGreatGroup.visibility = VISIBLE
        mViewBinding.badgeLayout.visibility = GONE
        mViewBinding.root.apply {
            setPadding(0, 16.dpToPx(), 0, 0.dpToPx())
            setBackgroundColor(Color.TRANSPARENT)
        }
        mViewBinding.userIcon.apply {
            layoutParams = layoutParams.apply {
                width = 30.dpToPx()
                height = 30.dpToPx()
            }
        }
        mViewBinding.root.also {
            setItemOffset(mViewBinding.root, null)
        }

    }


    /**
     * Adds the bound comment id as c_num. With nothing bound, toString on the nullable value gives
     * the text "null".
     */
    override fun onTrack(trackParams: TrackParams) {
        trackParams.put("c_num", mCurrentData?.commentId.toString())
    }


}
