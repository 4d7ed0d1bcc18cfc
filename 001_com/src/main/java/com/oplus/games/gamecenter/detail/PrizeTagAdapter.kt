/*
 * Binds prize tags to list items. Each item shows the prize name and attaches tracking parameters
 * to its root view.
 */
package com.oplus.games.gamecenter.detail

import android.view.ViewGroup
import app.explore.binding.CenterGamePrizeItemBinding
import com.heytap.global.community.dto.res.detail.PrizeTag
import com.oplus.games.base.BaseBindingAdapter
import tracking.TrackParamsData
import tracking.bindTrackParams

class PrizeTagAdapter : BaseBindingAdapter<PrizeTag, CenterGamePrizeItemBinding>() {
    override fun CenterGamePrizeItemBinding.bindItem(
        pos: Int,
        size: Int,
        data: PrizeTag
    ) {
        // reward_num holds the prize tag id only when tagType is 1. For example, tagType 2 with id
        // 7 gives an empty string, and so does a null id.
        root.bindTrackParams(
            TrackParamsData(
                hashMapOf(
                    "tag_type" to data.tagType.toString(),
                    "reward_num" to (data.takeIf { it.tagType == 1 }?.prizeTagId?.toString() ?: "")
                )
            )
        )
        tvPrizeTitle.text = data.prizeName
    }

    override fun createBinding(parent: ViewGroup): CenterGamePrizeItemBinding {
        return CenterGamePrizeItemBinding.inflate(parent.layoutInflater, parent, false)
    }
}
