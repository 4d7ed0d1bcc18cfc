/*
 * Binds a ReviewCard into one comment row: author, badges, date, rating, device line, HTML
 * content, reply preview, images, like and dislike counts, and rounded bottom corners when the row
 * ends the list. Clicks go to the reply screen, the user profile, the achievements page or an
 * adapter-supplied listener. A like or dislike passes a login check and a one-second throttle,
 * then updates the card, the views and statistics, sends the change to the server and posts a
 * ReplyState to the PraiseManager LiveData keyed by the comment's rid. bind2 observes that same
 * LiveData, so any change posted under the rid flows back into this row. The holder also observes
 * the lifecycle of each reply fragment it opens, and rebinds when that fragment is destroyed.
 */
package com.oplus.games.gamecenter.comment.card

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import androidx.core.view.doOnDetach
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.gamecenter.comment.ReplyCommentFragment
import com.oplus.games.utils.RatingFormatter
import app.explore.binding.GameCommentItemBinding
import app.util.CompactNumberFormatter
import util.RelativeTimeFormatter
import explore.PraiseManager
import explore.ReplyState
import tracking.ExtraKeys
import tracking.TrackListener
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.collectTrackParams
import tracking.setTrackerToView
import tracking.withTrackParams

class CommentItemHolder(mItemView: View) :
    BaseCardViewHolder(mItemView),
    TrackListener,
    LifecycleObserver {

    private val mViewBinding: GameCommentItemBinding = GameCommentItemBinding.bind(mItemView)
    /**
     * The card last passed to bind2; it is mutated in place by reactions and by the LiveData
     * observer, and stays null until the first ReviewCard is bound.
     */
    private var mCurrentData: ReviewCard? = null
    /**
     * Time of the last accepted reaction, starting at 0 so the first tap always passes the
     * throttle.
     */
    private var lastChangeTime = 0L

    init {
        itemView.setTrackerToView(this)
        // bind2 later swaps this shape through root.background, since the binding's root is this
        // same item view; it starts with no corner radii.
        itemView.background = ShapeDrawable(RoundRectShape(null, null, null)).apply {
            paint.color = Color.parseColor("#0Dffffff")
        }
        // Tapping the content or images opens the reply screen without scrolling, while the two
        // reply-count views open it with scroll set to true.
        mViewBinding.commentContent.setOnClickListener(::onContentClicked)
        mViewBinding.imgList.setOnClickListener(::onCountClicked)
        mViewBinding.commentReplyCount.setOnClickListener(::onRepliesCountClicked)
        mViewBinding.commentCountLayout.setOnClickListener(::onRepliesClicked)
        mViewBinding.commentMore.setOnClickListener(::onMoreOptionClicked)
        // Target state 1 is a like and 2 is a dislike, matching the actions that setPraiseState
        // records.
        mViewBinding.replyGreatGroup.setThrottleClick {
            applyReaction(1)
        }
        mViewBinding.replyTreadGroup.setThrottleClick {
            applyReaction(2)
        }
        mViewBinding.commentUserIcon.setOnClickListener(::onUserClicked)
        // The achievements page is opened for the bound card's user.
        mViewBinding.badgeLayout.setThrottleClick {
            val clickParams = TrackParams()
            CdoRouter.jump(
                it.context,
                RouterUrlBuilder.build("/exp/achievements", "user_id=${mCurrentData?.userId}"),
                it.withTrackParams(clickParams, true),
            )
        }
    }

    private fun onContentClicked(view: View) {
        openReplyFragment(false)
    }

    private fun onCountClicked(view: View) {
        openReplyFragment(false)
    }

    private fun onRepliesCountClicked(view: View) {
        openReplyFragment(true)
    }

    private fun onRepliesClicked(view: View) {
        openReplyFragment(true)
    }

    /**
     * Hands the current position and the tapped view to whatever listener the adapter registered
     * under ON_SHOW_MORE_OPTION_KEY; nothing happens if the adapter is not a CardAdapter or no
     * listener exists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onMoreOptionClicked(view: View) {
        (bindingAdapter as? CardAdapter)
            ?.getDataListeners()
            ?.get(ON_SHOW_MORE_OPTION_KEY)
            ?.invoke(Pair(currentPosition, view))
    }

    /**
     * The same params map, with click_type 1, feeds both the statistics record and the profile
     * jump.
     */
    private fun onUserClicked(view: View) {
        val params = TrackParams()
        params["click_type"] = "1"
        ExploreStatistics.record(
            "10_1002",
            "10_1002_009",
            view.collectTrackParams(params),
        )
        CdoRouter.jump(
            view.context,
            RouterUrlBuilder.build("/exp/user_profile", "user_id=${mCurrentData?.userId}"),
            view.withTrackParams(params, true),
        )
    }

    /**
     * A logged-out user is sent to login and the tap is dropped. Example: taps at 0, 400 and 1200
     * ms after an accepted one; the 400 ms tap is ignored without moving lastChangeTime, so the
     * 1200 ms tap is accepted.
     */
    private fun applyReaction(targetState: Int) {
        val guard = AccountManagerImpl
        if (!guard.isLogin()) {
            guard.login()
            return
        }
        // Ignore reactions that follow the previous one within a second
        val now = System.currentTimeMillis()
        if (now - lastChangeTime < 1000) {
            return
        }
        lastChangeTime = now

        setPraiseState(targetState)
    }

    /**
     * praiseState is 0 for none, 1 liked and 2 disliked; stateChange is the server code: 1 like, 2
     * unlike, 3 dislike, 4 undislike, and 0 for any pair that matches no branch. Example: state 2
     * with target 1 adds one up, removes one down, sends 1 and ends in state 1.
     */
    private fun setPraiseState(targetState: Int) {
        val data = mCurrentData ?: return
        val action: String
        var stateChange = 0
        if (data.praiseState == 0 && targetState == 1) {
            ++data.upNum
            action = "like"
            stateChange = 1
        } else if (data.praiseState == 2 && targetState == 1) {
            ++data.upNum
            --data.downNum
            action = "like"
            stateChange = 1
        } else if (data.praiseState == 1 && targetState == 2) {
            --data.upNum
            ++data.downNum
            action = "hate"
            stateChange = 3
        } else if (data.praiseState == 0 && targetState == 2) {
            ++data.downNum
            action = "hate"
            stateChange = 3
        } else if (data.praiseState == 1 && targetState == 1) {
            --data.upNum
            action = "unlike"
            stateChange = 2
        } else if (data.praiseState == 2 && targetState == 2) {
            --data.downNum
            action = "unhate"
            stateChange = 4
        } else {
            action = "like"
        }
        val params = TrackParams()
        itemView.collectTrackParams(params)
        params["click_type"] = action
        ExploreStatistics.record("10_1017", "10_1017_002", params)

        // Repeating the current reaction clears it, so state 1 with target 1 becomes 0; any other
        // target becomes the new state.
        data.praiseState = if (data.praiseState == targetState) {
            0
        } else {
            targetState
        }
        mViewBinding.commentPraise.setPraised(data.praiseState == 1, true)
        mViewBinding.replyTreadImg.isSelected = (data.praiseState == 2)
        // The flags are kept in step with praiseState because updatePraiseState and the observer
        // read them.
        data.isUped = data.praiseState == 1
        data.isDowned = data.praiseState == 2
        mViewBinding.commentUpCount.text = CompactNumberFormatter.formatCapped(data.upNum)
        mViewBinding.commentDownCount.text = CompactNumberFormatter.formatCapped(data.downNum)

        // The request is not awaited here; counts and views already show the new state.
        DomainApiProxy
            .praise(data.rid, stateChange, null)

        // This holder's own observer also gets this value, but since its praiseState already
        // matches, only the counts are redrawn and the icons are left as set above.
        PraiseManager.getPraiseLiveData(data.rid.toString()).postValue(
            ReplyState(
                data.praiseState,
                data.upNum,
                data.downNum,
            ),
        )
    }

    /**
     * Works only when the item's context is a FragmentActivity; otherwise the tap does nothing.
     * The fragment is added over the container and put on the back stack, and registering this
     * holder on its lifecycle is what makes notifyItem run when it is destroyed.
     */
    private fun openReplyFragment(scroll: Boolean = false) {
        val activity: FragmentActivity? = itemView.context as? FragmentActivity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val container: Int = ExploreResources.Id.container
            val fragment = ReplyCommentFragment()
            fragment.lifecycle.addObserver(this)
            val args = Bundle()
            args.putSerializable("KEY_COMMENT_DATA", mCurrentData)
            args.putSerializable("scroll", scroll)
            args.putSerializable(
                ExtraKeys.trackParamsKey(),
                TrackParamsData(
                    mapOf(
                        "pre_page_num" to "218",
                        "pkg_name" to (mCurrentData?.pkgName ?: ""),
                    ),
                ),
            )
            fragment.arguments = args
            transaction.add(container, fragment)
            transaction.addToBackStack("ReplyCommentFragment")
            transaction.commit()
        }
    }

    /**
     * Counts are always redrawn, but the like and dislike icons only when isLiveDataUpdate is
     * true: the default during bind, or when an observed state differs from the card's.
     */
    private fun updatePraiseState(data: ReviewCard, isLiveDataUpdate: Boolean = true) {
        mViewBinding.commentUpCount.text = CompactNumberFormatter.formatCapped(data.upNum)
        mViewBinding.commentDownCount.text = CompactNumberFormatter.formatCapped(data.downNum)
        if (isLiveDataUpdate) {
            mViewBinding.commentPraise.setPraised(data.isUped)
            mViewBinding.replyTreadImg.isSelected = data.isDowned
        }
    }

    /**
     * Each bind first unhooks observers for the previously tagged rid, then tags the praise view
     * with the new rid and observes that rid's LiveData with the activity as owner.
     */
    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // androidx doOnDetach runs the action at once if the view is not attached, otherwise once
        // on the next detach; either way it drops observers on whatever rid is tagged at that
        // moment.
        itemView.doOnDetach {
            val key = mViewBinding.commentPraise.tag as? String
            if (key != null) {
                (itemView.context as? LifecycleOwner)?.let {
                    PraiseManager.getPraiseLiveData(key).removeObservers(it)
                }
            }
        }
        if (data is ReviewCard) {
            mCurrentData = data
            with(mViewBinding) {
                commentUserName.text = data.userName
                commentUserIcon.loadImage(data.avatar) { this }
                // The badge row is shown if either the badge list or the medal picture has
                // content.
                if (data.gaList.isNullOrEmpty() && data.medalPic.isNullOrEmpty()) {
                    badgeLayout.visibility = View.GONE
                } else {
                    badgeLayout.visibility = View.VISIBLE
                    badgeLayout.setBadges(data.gaList, data.medalPic)
                }
                commentDate.setTextColor(Color.parseColor("#8aFFFFFF"))
                // An edited comment shows its modify time instead of its create time.
                if (data.isModified) {
                    commentDate.text = RelativeTimeFormatter.format(data.modifyTime, itemView.context)
                } else {
                    commentDate.text = RelativeTimeFormatter.format(data.createTime, itemView.context)
                }
                commentScore.setStars(RatingFormatter.toStars(data.score))
                commentScore.refresh()
                // Model and device time are joined with a separator only when both exist: model X
                // and time 2h give X | 2h, and with no model only the time is shown.
                val infoText = StringBuilder()
                var hasContent = false
                if (data.modelName.isNotEmpty()) {
                    infoText.append(data.modelName)
                    hasContent = true
                }
                if (data.hasDeviceTime) {
                    if (hasContent) {
                        infoText.append(" | ")
                    }
                    infoText.append(data.deviceTime)
                }
                if (infoText.isNotEmpty()) {
                    commentDeviceAndTime.text = infoText
                    commentDeviceAndTime.visibility = View.VISIBLE
                } else {
                    commentDeviceAndTime.visibility = View.GONE
                }
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
                commentContent.text = Html.fromHtml(data.content, 0)
                val replyCount = data.replyCount
                val replyCountText = CompactNumberFormatter.formatCapped(replyCount)
                commentSubCount.text = replyCountText
                // A recycled holder still tagged with the previous comment's rid would otherwise
                // keep reacting to that comment's changes.
                val oldKey = commentPraise.tag as? String
                if (oldKey != null) {
                    (itemView.context as? LifecycleOwner)?.let {
                        PraiseManager.getPraiseLiveData(oldKey).removeObservers(it)
                    }
                }
                commentPraise.tag = data.rid.toString()
                updatePraiseState(data)
                val praiseLiveData = PraiseManager.getPraiseLiveData(data.rid.toString())
                // Push the bound state if the shared one is more than a minute older
                if (data.timestamp - (praiseLiveData.value?.timestamp ?: 0L) > 60_000) {
                    praiseLiveData.postValue(ReplyState(data.praiseState, data.upNum, data.downNum))
                }
                (itemView.context as? LifecycleOwner)?.let {
                    // LiveData delivers a newer held value as soon as the owner is active, and the
                    // observer writes it into the card before redrawing.
                    PraiseManager.getPraiseLiveData(data.rid.toString()).observe(it, Observer { replyState ->
                        val currentData = mCurrentData
                        if (currentData == null) return@Observer
                        val fromLiveData = currentData.praiseState != replyState.praiseState
                        currentData.upNum = replyState.upCount
                        currentData.downNum = replyState.downCount
                        currentData.isUped = replyState.praiseState == 1
                        currentData.isDowned = replyState.praiseState == 2
                        currentData.praiseState = replyState.praiseState
                        updatePraiseState(currentData, fromLiveData)
                    })
                }
                // These are set from the card after the observer is registered, so they show the
                // card as it stands at that point.
                commentUpCount.text = CompactNumberFormatter.formatCapped(data.upNum)
                commentDownCount.text = CompactNumberFormatter.formatCapped(data.downNum)
                commentPraise.setPraised(data.praiseState == 1)
                replyTreadImg.isSelected = (data.praiseState == 2)
                if (!TextUtils.isEmpty(data.replyContent)) {
                    // The plural form uses at least 1, so a preview with a reply count of 0 still
                    // picks the singular wording while the shown number stays the formatted count.
                    val replySize = replyCount.coerceAtLeast(1)
                    commentReplyCount.text = itemView.context.resources.getQuantityString(
                        ExploreResources.Plurals.game_comment_reply_count,
                        replySize,
                        replyCountText,
                    )
                    // In right-to-left layouts the name and text swap sides so the colon sits next
                    // to the name.
                    if (itemView.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                        commentReplyContent.text = "${data.replyUserName}: ${data.replyContent}"
                    } else {
                        commentReplyContent.text = "${data.replyContent} :${data.replyUserName}"
                    }
                    commentReplyLayout.visibility = View.VISIBLE
                } else {
                    commentReplyLayout.visibility = View.GONE
                }

                // RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so indices 4 to 7 round only the bottom corners.
                val bottomCorners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                val radiusPx = 16.dpToPx() * 1.0f
                var bottomPadding = 0
                // Last item, or last but one when only an item of view type 1048832 follows
                val isLastItem =
                    position == (bindingAdapter?.itemCount ?: 0) - 1 ||
                        (
                            position == (bindingAdapter?.itemCount ?: 0) - 2 &&
                                (bindingAdapter?.getItemViewType((bindingAdapter?.itemCount ?: 0) - 1) == 1048832)
                            )
                if (isLastItem) {
                    bottomPadding = 24.dpToPx()
                    bottomCorners[4] = radiusPx
                    bottomCorners[5] = radiusPx
                    bottomCorners[6] = radiusPx
                    bottomCorners[7] = radiusPx
                }
                val shape = root.background
                if (shape is ShapeDrawable) {
                    shape.shape = RoundRectShape(bottomCorners, null, null)
                }
                // Non-last rows reset the bottom padding to 0, so a recycled holder does not keep
                // the 24 dp from an earlier last position.
                root.setPadding(root.paddingStart, root.paddingTop, root.paddingEnd, bottomPadding)

                imgList.setImages(data.pics)
            }
        }
    }

    /**
     * Runs when a reply fragment opened from this row is destroyed, redrawing the row from
     * mCurrentData at the holder's current position.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun notifyItem() {
        val data = mCurrentData
        if (data != null) {
            bind2(data, position = currentPosition)
        }
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(itemView.context)
        builder.setTitle(
            ExploreResources.StringRes.dialog_delete_comment_title,
        )
        val replies = mCurrentData?.replyCount ?: 0
        // The extra warning message is shown only when the comment has replies.
        if (replies > 0) {
            builder.setMessage(
                ExploreResources.StringRes.dialog_delete_comment_msg,
            )
        }
        builder.setNegativeButton(
            ExploreResources.StringRes.dialog_remove_btn_cancel,
            ::onCancelDelete,
        )
        builder.setPositiveButton(
            ExploreResources.StringRes.comment_delete,
            ::onConfirmDelete,
        )
        builder.create()
        builder.show()
    }

    private fun onCancelDelete(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    private fun onConfirmDelete(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (bindingAdapter as? CardAdapter)?.getClickListeners()?.get(ON_DELETE_KEY)?.invoke(currentPosition)
    }

    /**
     * Reply is always hidden, and delete appears only when the card belongs to the current user,
     * staying hidden with no bound card.
     */
    private fun showMoreMenu(targetView: View) {
        val option = PopupMenu(itemView.context, targetView, Gravity.END)
        option.menuInflater.inflate(
            ExploreResources.Menu.exp_comment_more_options_pup_menu,
            option.menu,
        )
        option.menu.findItem(ExploreResources.Id.menu_reply_comment).isVisible = false
        option.menu.findItem(ExploreResources.Id.menu_delete_comment).isVisible = mCurrentData?.isSelf ?: false
        option.setOnMenuItemClickListener(::onMenuItemClicked)
        option.show()
    }

    /**
     * Every item reports the click as handled; only delete has an action.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        ExploreResources.Id.menu_delete_comment -> {
            showDeleteDialog()
            true
        }

        else -> true
    }

    /**
     * Adds the bound comment's rid under c_num to any tracking params collected from this view.
     */
    override fun onTrack(trackParams: TrackParams) {
        trackParams["c_num"] = mCurrentData?.rid.toString()
    }

    /**
     * Keys under which the adapter's owner registers the delete and more-options callbacks this
     * holder looks up.
     */
    companion object {
        const val ON_DELETE_KEY = "OnDeleteFunction"
        const val ON_SHOW_MORE_OPTION_KEY = "OnShowMoreOptionFunction"
    }
}
