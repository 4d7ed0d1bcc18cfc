/*
 * Shows one explore content card (cover image, title, uploader, optional video tag, avatar and
 * read count) and turns a tap on it into tracking plus navigation. bind2 first hides the optional
 * views through hideBadges, then re-shows each one only when its data is present, and remembers
 * the card and its detail URL. The item click handler calls recycle, which sends the click events
 * and jumps to that remembered URL. onTrack is the TrackListener hook that adds this card's
 * position, source and extras whenever tracking parameters are collected from the view.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import app.explore.binding.ExpItemCardBinding
import app.util.CompactNumberFormatter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.loadImage
import com.oplus.common.ktx.setPaddingRect
import com.oplus.games.core.RouteParamsBuilder
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExploreStatistics
import common.fragment.ExploreCardCallback
import tracking.TrackListener
import tracking.TrackParams
import tracking.collectTrackParams
import tracking.setTrackerToView
import com.oplus.common.ktx.trackViewClick

class ResourceCardViewHolder(mItemView: View) : BaseCardViewHolder(mItemView), ExploreCardCallback, TrackListener {

    private val binding = ExpItemCardBinding.bind(mItemView)
    private var mCardData: ExploreCardData? = null
    private var mContentJumpUrl : String = ""
    init {
        mItemView.setTrackerToView(this)
        // Only the bottom gets padding (24dp), which spaces cards apart; the other three sides are
        // set to zero.
        itemView.setPaddingRect(Rect(0, 0, 0, 24.dpToPx(itemView.context)))
        // A tap routes into recycle, so the click tracking and the navigation both happen there.
        mItemView.setOnClickListener {
            recycle()
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // This runs before every bind because the holder is reused and the code below only ever
        // makes views visible, never hides them.
        hideBadges()
        if (data is ExploreCardData) {
            mCardData = data
            mContentJumpUrl = data.detailUrl
            binding.apply {
                expContentImg.loadImage(data.getCoverUrl()) {
                    placeholder(R.color.exp_img_load_bg)
                }
                // Any non-zero mediaType shows the video tag; zero leaves it hidden from
                // hideBadges.
                if (data.mediaType != 0) {
                    expVideoTag.isVisible = true
                }
                expContentTitle.text = data.title
                if (data.avatar.isNotEmpty()) {
                    expContentUploadIcon.isVisible = true
                    expContentUploadIcon.loadImage(data.avatar)
                }
                expContentUploader.text = data.username
                // The read count is shown only when hits is positive, so zero keeps it hidden
                // instead of displaying "0".
                if (data.hits > 0) {
                    expContentReadCount.text = CompactNumberFormatter.formatCompact(data.hits.toLong())
                    expContentReadCount.isVisible = true
                }
            }
        }
    }

    override fun hideBadges() {
        binding.apply {
            expVideoTag.isVisible = false
            expContentReadCount.isVisible = false
            expContentUploadIcon.isVisible = false
        }
    }

    override fun recycle() {
        super.recycle()
        // When the URL is empty, a tap does nothing beyond super.recycle: no events and no jump.
        if (mContentJumpUrl.isNotEmpty()) {
            // The same parameters go to the view click tracker and to the statistics record, so
            // both log identical position and URL values.
            val extraParams = TrackParams().apply {
                put("click_type", "post")
                put("click_pos", currentPosition.toString())
                put("url", mContentJumpUrl)
            }
            itemView.trackViewClick(extraParams)
            ExploreStatistics.record(
                "10_1002",
                "10_1002_001",
                extraParams
            )
            CdoRouter.jump(
                itemView.context,
                mContentJumpUrl,
                RouteParamsBuilder.toParams(this.itemView.collectTrackParams(TrackParams(), true))
            )
        }
    }

    override fun onTrack(trackParams: TrackParams) {
        // 添加卡片相关参数
        trackParams.put("card_pos", currentPosition.toString())
        // With no bound card, srckey and resource_num are sent as empty strings rather than left
        // out.
        trackParams.put("srckey", mCardData?.srcKey ?: "")
        trackParams.put("resource_num", mCardData?.resourceNum ?: "")
        trackParams.put("resource_type", "post")

        // 将额外参数合并到 TrackParams
        mCardData?.extras?.let {
            // Extras are merged after the fixed keys above.
            trackParams.putAll(it)
        }
    }
}
