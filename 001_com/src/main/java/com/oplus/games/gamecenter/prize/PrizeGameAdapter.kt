/*
 * Binds each game of a paged list into one row: it attaches tracking params with the package name
 * and list position, loads a resized icon, and sets the name, review-count and score views from
 * the review count. createBinding inflates a row and bindItem fills it for each position.
 */
package com.oplus.games.gamecenter.prize

import android.view.View
import android.view.ViewGroup
import com.heytap.global.community.dto.res.detail.GameExpendInfoDto
import com.oplus.common.ktx.loadImage
import com.oplus.games.base.BaseBindingPagingAdapter
import com.oplus.games.core.utils.intDpToPx
import com.nearme.common.util.AppUtil
import com.oplus.games.explore.R
import tracking.TrackParamsData
import tracking.bindTrackParams
import app.explore.binding.CenterPrizeItemBinding

class PrizeGameAdapter :
    BaseBindingPagingAdapter<GameExpendInfoDto, CenterPrizeItemBinding>() {
    override fun CenterPrizeItemBinding.bindItem(
        pos: Int,
        size: Int,
        data: GameExpendInfoDto
    ) {
        root.bindTrackParams(
            TrackParamsData(mapOf("pkg_name" to data.pkgName, "card_pos" to pos.toString()))
        )
        // The 42dp size is converted to pixels and put into the icon request as width and height,
        // so a 126 px result gives the suffix ".w126-h126-q70.webp".
        val iconSize = 42.intDpToPx()
        ivIcon.loadImage(data.iconUrl + ".w" + iconSize + "-h" + iconSize + "-q70.webp")
        tvPkgName.text = data.appName
        if (data.reviewNum < 5) {
            tvReviewsNum.visibility = View.GONE
        } else {
            tvReviewsNum.visibility = View.VISIBLE
            tvReviewsNum.text = AppUtil.getAppContext().resources.getQuantityString(
                R.plurals.exp_detail_rating_count,
                data.reviewNum,
                data.reviewNum
            )
        }
        // The same threshold picks the score view. With 5 or more reviews it shows point divided
        // by 10 to one decimal, so 92 gives "9.2". With 1 to 4 reviews only pointLow is shown.
        // With 0 or fewer both are hidden, and INVISIBLE keeps their space.
        if (data.reviewNum >= 5) {
            pointNormal.text = String.format("%.1f", data.point.div(10F))
            pointNormal.visibility = View.VISIBLE
            pointLow.visibility = View.INVISIBLE
        } else if (data.reviewNum > 0) {
            pointNormal.visibility = View.INVISIBLE
            pointLow.visibility = View.VISIBLE
        } else {
            pointNormal.visibility = View.INVISIBLE
            pointLow.visibility = View.INVISIBLE
        }
    }

    override fun createBinding(parent: ViewGroup): CenterPrizeItemBinding {
        return CenterPrizeItemBinding.inflate(parent.layoutInflater, parent, false)
    }
}
