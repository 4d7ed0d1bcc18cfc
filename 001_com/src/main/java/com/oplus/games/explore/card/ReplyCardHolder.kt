/*
 * Shows one review reply as a list card. It fills the views from an ExploreCardData, records a
 * statistics event for each tap and routes to the reply, game or user page. It also keeps like and
 * tread state in step with other views through a PraiseManager live data keyed by the reply id.
 * bind2 calls reset first and then observes that live data, and reset's detach callback removes
 * the observers again. The click handlers read mCardData, so they only have real values to work
 * with after bind2 has stored an ExploreCardData.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.loadImageWithPlaceholder
import androidx.core.view.doOnDetach
import com.oplus.common.ktx.setThrottleClick
import com.oplus.common.ktx.setItemOffset
import com.oplus.games.core.RouteParamsBuilder
import com.oplus.games.core.utils.intDpToPx
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.utils.RatingFormatter
import app.explore.binding.GameRecommendItemBinding
import app.util.CompactNumberFormatter
import explore.PraiseManager
import explore.ReplyState
import common.fragment.ExploreCardCallback
import tracking.TrackListener
import tracking.TrackParams
import tracking.setTrackerToView
import tracking.collectTrackParams

/**
 * Reply card view holder, displays the card of the review.
 */
class ReplyCardHolder(itemView: View) : BaseCardViewHolder(itemView), ExploreCardCallback,
    TrackListener {

    /**
     * The view binding is created once per holder and reused on every rebind, so each bind must
     * reset anything an earlier card changed.
     */
    private val mViewBinding = GameRecommendItemBinding.bind(itemView)
    /**
     * This is null until bind2 receives an ExploreCardData. The route builders use safe calls, so
     * a tap before then puts the text "null" into the query.
     */
    private var mCardData: ExploreCardData? = null

    init {
        // Registers this holder as the TrackListener, so onTrack adds the card's keys whenever
        // itemView collects track params.
        itemView.setTrackerToView(this)
        val insets = Rect(0, 0, 0, 24.dpToPx(itemView.context))
        // Adds a 24 dp bottom gap under every card.
        setItemOffset(itemView, insets)

        val gridSpace = 40.intDpToPx()
        // Sets the image grid to 40 dp wide images and at most 6 columns.
        mViewBinding.imgList.let { imgList ->
            imgList.setImageWidth(gridSpace)
            imgList.setMaxColumn(6)
            imgList.setMode(1)
        }

        with(mViewBinding) {
            // The top image, comment text and reply group all open the same reply_review route and
            // differ only in click_type: 2, 3 and 4.
            topImg.setOnClickListener {
                openReviewFromType2(itemView, it)
            }

            gameBottomLayout.setOnClickListener {
                openGameDetail(itemView, it)
            }

            gameUserLayout.setOnClickListener {
                openUserProfile(it)
            }

            gameCommentContent.setOnClickListener {
                openReviewFromType3(itemView, it)
            }

            replyGroup.setOnClickListener {
                openReviewFromType4(itemView, it)
            }

            // setThrottleClick limits taps here, and changeReaction adds its own one second guard.
            replyGreatGroup.setThrottleClick {
                changeReaction(1)
            }

            replyTreadGroup.setThrottleClick {
                changeReaction(2)
            }
        }
    }

    /**
     * Holds the time of the last accepted reaction tap. It is per holder and shared by the like
     * and tread buttons, not kept per reply.
     */
    private var lastChangeTime = 0L

    // state: 1 = like, 2 = tread; praise state 0 means neither
    private fun changeReaction(state: Int) {
        with(AccountManagerImpl) {
            // A logged out user is only sent to login, and counts and state stay as they are.
            if (manager.isLogin()) {
                val now = System.currentTimeMillis()
                // For example, a tap 999 ms after the last accepted one is dropped, and one at
                // 1000 ms goes through.
                if (now - lastChangeTime < 1000) return
                lastChangeTime = now
                mCardData?.let { data ->
                    var click: Int
                    // Each pair of current state and tapped button adjusts the counts and picks a
                    // click code. For example, praiseState 1 with a tread tap gives downs+1, ups-1
                    // and click 3. Any other pair leaves the counts alone and gives click 0.
                    when {
                        data.praiseState == 0 && state == 1 -> {
                            data.ups = data.ups + 1
                            click = 1
                        }

                        data.praiseState == 1 && state == 1 -> {
                            data.ups = data.ups - 1
                            click = 2
                        }

                        data.praiseState == 0 && state == 2 -> {
                            data.downs = data.downs + 1
                            click = 3
                        }

                        data.praiseState == 2 && state == 2 -> {
                            data.downs = data.downs - 1
                            click = 4
                        }

                        data.praiseState == 1 && state == 2 -> {
                            data.downs = data.downs + 1
                            data.ups = data.ups - 1
                            click = 3
                        }

                        data.praiseState == 2 && state == 1 -> {
                            data.ups = data.ups + 1
                            data.downs = data.downs - 1
                            click = 1
                        }

                        else -> {
                            click = 0
                        }
                    }

                    // The click code is turned into a label that goes only into the click_type
                    // tracking field, and codes 0 and 1 both map to "like".
                    val api = when (click) {
                        2 -> "unlike"
                        3 -> "hate"
                        4 -> "unhate"
                        else -> "like"
                    }

                    val trackParams = TrackParams()
                    // Collects the card's shared track params through itemView first, then adds
                    // the reaction label.
                    itemView.collectTrackParams(trackParams)
                    trackParams.put("click_type", api)
                    ExploreStatistics.record(
                        "10_1017",
                        "10_1017_002",
                        trackParams
                    )

                    // Tapping the active button clears it to 0, and tapping the other one switches
                    // to it. For example, state 2 with a like tap becomes 1.
                    data.praiseState = if (data.praiseState == state) 0 else state
                    // The views are updated from the local data before the request is sent, so the
                    // screen does not wait on the server.
                    mViewBinding.replyPraise.setPraised(data.praiseState == 1, true)
                    mViewBinding.replyTreadImg.isSelected = data.praiseState == 2
                    mViewBinding.replyGreatNum.text = CompactNumberFormatter.formatCompact(data.ups.toLong())
                    mViewBinding.replyTreadNum.text = CompactNumberFormatter.formatCompact(data.downs.toLong())
                    val id = data.rid
                    // The server gets the reply id and the click code, not the new praiseState.
                    DomainApiProxy.praise(id, click, null)

                    // Posting the new state lets every observer of this reply id refresh, this
                    // holder included. Its observer then sees the same praiseState, so it redraws
                    // only the counts.
                    PraiseManager.getPraiseLiveData(id.toString()).postValue(ReplyState(data.praiseState, data.ups, data.downs))
                }
            } else {
                manager.login()
            }
        }
    }

    /**
     * Always writes both counts. Selection state is written only when updatePraiseState is true,
     * so the observer can skip it when the state did not change.
     */
    private fun bindPraiseState(data: ExploreCardData, updatePraiseState: Boolean = true) {
        mViewBinding.replyGreatNum.text = CompactNumberFormatter.formatCompact(data.ups.toLong())
        mViewBinding.replyTreadNum.text = CompactNumberFormatter.formatCompact(data.downs.toLong())
        if (updatePraiseState) {
            mViewBinding.replyPraise.setPraised(data.praiseState == 1)
            mViewBinding.replyTreadImg.isSelected = data.praiseState == 2
        }
    }

    private fun openReviewFromType2(itemView: View, view: View) {
        // The event is recorded before the jump. The jump then collects params from the same
        // TrackParams object again with the extra true flag.
        val trackParams = TrackParams()
        trackParams.put("click_type", "2")
        ExploreStatistics.record(
            "10_1002",
            "10_1002_001",
            view.collectTrackParams(trackParams)
        )

        CdoRouter.jump(
            itemView.context, RouterUrlBuilder.build(
                "/exp/game_detail/reply_review",
                "pkg_name=${mCardData?.pkgName}" +
                        "&id=${mCardData?.rid}" +
                        "&start=${mCardData?.pageIndex}"
            ),
            RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true))
        )
    }

    private fun openGameDetail(itemView: View, view: View) {
        // The game area sends click_type "2", the same value and event id as the top image, and
        // only the route differs.
        val trackParams = TrackParams()
        trackParams.put("click_type", "2")
        ExploreStatistics.record(
            "10_1002",
            "10_1002_001",
            view.collectTrackParams(trackParams)
        )

        CdoRouter.jump(
            itemView.context, RouterUrlBuilder.build(
                "/exp/game_detail",
                "pkg_name=${mCardData?.pkgName}"
            ),
            RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true))
        )
    }

    private fun openUserProfile(view: View) {
        // The user area uses its own event id, ending 009, with click_type "1", and takes its
        // context from the tapped view.
        val trackParams = TrackParams()
        trackParams.put("click_type", "1")
        ExploreStatistics.record(
            "10_1002",
            "10_1002_009",
            view.collectTrackParams(trackParams)
        )

        CdoRouter.jump(
            view.context, RouterUrlBuilder.build(
                "/exp/user_profile",
                "user_id=${mCardData?.userId}"
            ),
            RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true))
        )
    }

    private fun openReviewFromType3(itemView: View, view: View) {
        // This matches openReviewFromType2 except for click_type "3".
        val trackParams = TrackParams()
        trackParams.put("click_type", "3")
        ExploreStatistics.record(
            "10_1002",
            "10_1002_001",
            view.collectTrackParams(trackParams)
        )

        CdoRouter.jump(
            itemView.context, RouterUrlBuilder.build(
                "/exp/game_detail/reply_review",
                "pkg_name=${mCardData?.pkgName}" +
                        "&id=${mCardData?.rid}" +
                        "&start=${mCardData?.pageIndex}"
            ),
            RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true))
        )
    }

    private fun openReviewFromType4(itemView: View, view: View) {
        // This matches openReviewFromType2 except for click_type "4".
        val trackParams = TrackParams()
        trackParams.put("click_type", "4")
        ExploreStatistics.record(
            "10_1002",
            "10_1002_001",
            view.collectTrackParams(trackParams)
        )

        CdoRouter.jump(
            itemView.context, RouterUrlBuilder.build(
                "/exp/game_detail/reply_review",
                "pkg_name=${mCardData?.pkgName}" +
                        "&id=${mCardData?.rid}" +
                        "&start=${mCardData?.pageIndex}"
            ),
            RouteParamsBuilder.toParams(view.collectTrackParams(trackParams, true))
        )
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // reset runs before the type check, so the holder's views are cleared even when the data
        // is not an ExploreCardData.
        reset()
        val card = data as? ExploreCardData ?: return
        mCardData = card
        // The tag stores the reply id as a string. reset's detach callback later reads it to find
        // which live data to stop observing.
        mViewBinding.gameCommentContent.tag = card.rid.toString()
        // Code 3125 shows the bottom game bar with a 110 dp minimum text height, and 3126 shows
        // the top layout. Other codes keep both hidden, as reset left them.
        when (data.code) {
            3125 -> {
                mViewBinding.gameCommentContent.maxLines = 6
                mViewBinding.gameCommentContentLayout.minimumHeight =
                    110.dpToPx(itemView.context)
                mViewBinding.gameBottomLayout.isVisible = true
            }

            3126 -> {
                mViewBinding.gameCommentContent.maxLines = 5
                mViewBinding.gameTopLayout.isVisible = true
            }
        }

        mViewBinding.imgList.setImages(card.pics)

        if (card.pics.isNotEmpty()) {
            // This runs after the code branch, so any pictures cap the text at 3 lines whatever
            // the card code.
            mViewBinding.gameCommentContent.maxLines = 3
        }

        if (card.getCoverUrl().isNotEmpty()) {
            // The cover is loaded only when a URL exists, and the size and quality suffix is added
            // to it.
            mViewBinding.topImg.loadImage(
                "${card.getCoverUrl()}.w1080-h610-q70.webp",
                CoverImageLoader(card)
            )
        }

        // The icon URLs use the view's layout width as both width and height in the size suffix.
        val gameIconSize = mViewBinding.gameIconOne.layoutParams.width
        mViewBinding.gameIconOne.loadImageWithPlaceholder("${card.resourceIconUrl}.w${gameIconSize}-h${gameIconSize}-q70.webp")
        mViewBinding.gameIconTwo.loadImageWithPlaceholder("${card.resourceIconUrl}.w${gameIconSize}-h${gameIconSize}-q70.webp")
        mViewBinding.gameTitleOne.text = card.resourceTitle
        mViewBinding.gameTitleTwo.text = card.resourceTitle
        mViewBinding.gameCommentContent.text = card.content

        val gameUserIconSize = mViewBinding.gameUserIcon.layoutParams.width
        mViewBinding.gameUserIcon.loadImageWithPlaceholder("${card.avatar}.w${gameUserIconSize}-h${gameUserIconSize}-q70.webp")
        mViewBinding.gameUserName.text = card.username
        mViewBinding.gameCommentScore.setStars(RatingFormatter.toStars(card.userPoint)).update()
        mViewBinding.gameScoreIcon.setStars(RatingFormatter.toStars(card.resourcePoint)).update()
        mViewBinding.gameScoreNumber.text = RatingFormatter.formatRating(card.resourcePoint)

        // A resource score of zero or less hides both the star icon and the number.
        if (card.resourcePoint > 0) {
            mViewBinding.gameScoreIcon.isVisible = true
            mViewBinding.gameScoreNumber.isVisible = true
        } else {
            mViewBinding.gameScoreIcon.isGone = true
            mViewBinding.gameScoreNumber.isGone = true
        }

        mViewBinding.replyNum.text = CompactNumberFormatter.formatCompact(card.leafCount.toLong())
        bindPraiseState(card)
        val praiseId = card.rid.toString()
        val liveData = PraiseManager.getPraiseLiveData(praiseId)
        // The shared state is replaced from this card only when the card's timestamp is more than
        // 60000 ms newer than the stored one, and a missing value counts as 0. For example, 120000
        // against 50000 gives 70000, so the card's values are posted.
        if (data.timestamp - (liveData.value?.timestamp ?: 0) > 60000) {
            liveData.postValue(
                ReplyState(
                    card.praiseState,
                    card.ups,
                    card.downs
                )
            )
        }
        (itemView.context as? LifecycleOwner)?.let { owner ->
            PraiseManager.getPraiseLiveData(praiseId)
                .observe(owner) { data ->
                    mCardData?.takeIf { it.rid.toString() == praiseId }?.let {
                        // The update applies only if this holder is still bound to the same reply
                        // id. It copies counts and flags into the card, and redraws selection only
                        // when praiseState actually changed.
                        val changeState = it.praiseState != data.praiseState
                        it.ups = data.likeCount
                        it.downs = data.hateCount
                        it.isUped = data.praiseState == 1
                        it.isDowned = data.praiseState == 2
                        it.praiseState = data.praiseState
                        bindPraiseState(it, changeState)
                    }
                }
        }
    }

    /**
     * Each call adds a doOnDetach action. Per androidx, it runs at once if itemView is not
     * attached, or else once at the next detach. It reads the tag at that moment.
     */
    override fun reset() {
        itemView.doOnDetach {
            val key = mViewBinding.gameCommentContent.tag as? String
            if (key != null) {
                (itemView.context as? LifecycleOwner)?.let { owner ->
                    PraiseManager.getPraiseLiveData(key).removeObservers(owner)
                }
            }
        }

        // Hides both optional layouts, clears both images and resets the minimum height, so bind2
        // only has to turn on what the new card needs.
        mViewBinding.gameBottomLayout.isGone = true
        mViewBinding.gameTopLayout.isGone = true
        mViewBinding.topImgMask.setImageBitmap(null)
        mViewBinding.topImg.setImageBitmap(null)
        mViewBinding.gameCommentContentLayout.minimumHeight = 0
    }

    override fun onTrack(trackParams: TrackParams) {
        // A missing card gives an empty pkg_name.
        val id = mCardData?.pkgName ?: ""
        trackParams.put("pkg_name", id)
        // card_pos comes from the holder's currentPosition, and c_num from the reply id.
        trackParams.put("card_pos", currentPosition.toString())
        trackParams.put("c_num", mCardData?.rid.toString())
        // The card's extras are added after the fixed keys.
        mCardData?.extras?.let {
            trackParams.putAll(it)
        }
    }
}
