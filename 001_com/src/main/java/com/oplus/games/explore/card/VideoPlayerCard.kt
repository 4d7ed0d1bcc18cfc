package com.oplus.games.explore.card

import android.view.View
import androidx.core.view.isVisible
import app.explore.binding.ExploreCardBinding
import app.util.CompactNumberFormatter
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.games.core.cdorouter.CdoRouter

/**
 * One explore card inside a row card ([ExpandedRowCard], [ScrollRowCard]): its title row, the
 * cover (with the video tag when the card links a video), the uploader, the read count and the
 * praise and reply counts. A click opens the card's detail page with the card's statistics.
 */
class VideoPlayerCard(itemView: View) : BaseCardViewHolder(itemView) {

    private val binding = ExploreCardBinding.bind(itemView)
    private var cardData: ExploreCardData? = null

    init {
        itemView.setOnClickListener {
            cardData?.let { card -> CdoRouter.jump(itemView.context, card.detailUrl, card.extras) }
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        if (data !is ExploreCardData) {
            return
        }
        cardData = data
        binding.apply {
            exploreCardTitleLayout.isVisible = data.cardTitle.isNotEmpty()
            exploreCardTitle.text = data.cardTitle
            if (data.icon.isNotEmpty()) {
                exploreCardIcon.loadImage(data.icon)
            }
            exploreCardContentImg.loadImage(data.getCoverUrl(), CoverImageLoader(data))
            expVideoTag.isVisible = data.hasVideo
            exploreCardContentTitle.text = data.title
            exploreCardContentUploader.text = data.username
            exploreCardContentUploadIcon.isVisible = data.avatar.isNotEmpty()
            if (data.avatar.isNotEmpty()) {
                exploreCardContentUploadIcon.loadImage(data.avatar)
            }
            exploreCardContentReadCount.isVisible = data.hits > 0
            exploreCardContentReadCount.text = CompactNumberFormatter.formatCompact(data.hits.toLong())
            replyPraise.setPraised(data.isUped)
            replyGreatNum.text = CompactNumberFormatter.formatCapped(data.ups)
            replyNum.text = CompactNumberFormatter.formatCapped(data.leafCount)
        }
    }
}
