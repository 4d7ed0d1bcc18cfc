package com.oplus.games.explore.card

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.heytap.cdo.card.domain.dto.games.GamesAppSummaryCardDto
import com.oplus.common.ktx.SimpleDrawableListener
import com.oplus.games.ext.ImageUrls
import app.explore.binding.ExpItemCardGameTwoBinding

/**
 * Cover loader for [GameCardViewHolder]: requests the webp cover and, once the drawable is ready,
 * corrects the cover ratio and applies the blurred card background.
 */
internal class CoverLoader(
    private val dto: GamesAppSummaryCardDto,
    private val holder: GameCardViewHolder,
    private val binding: ExpItemCardGameTwoBinding
) : (RequestBuilder<Drawable>) -> Unit {

    /** Sets the cover url on the request and registers the ready callback. */
    override fun invoke(request: RequestBuilder<Drawable>) {
        // The suffix asks for a 936x526 webp at quality 70, the same 936 width the blurred
        // background uses below.
        ImageUrls.applyUrl(request, "${dto.cover}.w936-h526-q70.webp")
        request.addListener(
            SimpleDrawableListener {
                val activity = holder.itemView.context as? Activity
                // Bail out once the activity is destroyed, so views of a finished screen are not
                // resized or given a new background.
                if (activity?.isDestroyed == true) return@SimpleDrawableListener

                // A null ratio skips this branch, and so does a null cardData; both fall back to
                // 16:9 below.
                if (holder.cardData?.coverRatio?.isEmpty() == true) {
                    // No ratio yet: take it from the loaded drawable's size
                    val ratio = "${minimumWidth}:${minimumHeight}"
                    holder.cardData?.coverRatio = ratio
                    holder.setDimensionRatio(binding.contentImg, ratio)
                } else {
                    val currentRatio = holder.cardData?.coverRatio ?: "16:9"
                    holder.setDimensionRatio(binding.contentImg, currentRatio)
                }
                binding.clGameArea.background = holder.createBlurredDrawable(this, 936, 234)
            }
        )
    }
}
