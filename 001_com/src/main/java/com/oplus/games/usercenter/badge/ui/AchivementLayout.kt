/*
 * Shows up to three badge entries in a fixed row of slots inflated from exp_achievement_layout,
 * and opens a detail popup when an entry's image is tapped. bindItems fills slot i with item i and
 * dims items that are not won. It also attaches a click listener that records a statistics event
 * and routes to a popup URL carrying the item id and the user id. The type argument decides
 * whether items are cast to OfficialDto or MedalDto, so the list contents must match it.
 */
package com.oplus.games.usercenter.badge.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.global.community.dto.res.achievement.OfficialDto
import com.oplus.common.ktx.loadImage
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.utils.DateUtils
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExploreStatistics
import tracking.TrackParams

class AchivementLayout(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs) {

    /**
     * Inflating with this view as the parent attaches the layout to it, so root is this
     * LinearLayout and lookups search its children.
     */
    var root: View =
        LayoutInflater.from(mContext).inflate(R.layout.exp_achievement_layout, this)

    /**
     * These are the values for the type argument of bindItems. With any other value, slots are
     * made visible but not filled.
     */
    companion object {
        val OFFICIAL = 1
        val ACHIEVEMENT = 2
    }

    fun bindItems(list: List<Any>?, type: Int, userId: String) {
        val linearLayout = root.findViewById<ViewGroup>(R.id.group)

        // A null or empty list only sets the placeholder text. The group view and the no-content
        // view keep the visibility they already have.
        if (list.isNullOrEmpty()) {
            (root.findViewById<View>(R.id.tv_no_content) as TextView).text =
                "—— " + mContext.getString(R.string.list_no_content) + " ——"
            return
        }

        linearLayout.visibility = VISIBLE
        root.findViewById<View>(R.id.ach_no_content).visibility = GONE

        for (index in list.indices) {
            // At most three items are shown
            if (index > 2) {
                return
            }

            // Each child of the group view is a slot. Its first child is a row with the image at
            // position 0, the name at 1 and the status label at 2.
            val innerView = linearLayout.getChildAt(index) as ViewGroup
            (innerView[0] as ViewGroup).visibility = VISIBLE

            val innerLinearLayout = innerView[0] as ViewGroup
            if (type == OFFICIAL) {
                val item = list[index] as OfficialDto
                (innerLinearLayout[0] as ImageView).loadImage(item.picUrl)
                // An item with win 0 has its image drawn at 55% opacity.
                if (item.win == 0) {
                    innerLinearLayout[0].alpha = .55f
                }
                (innerLinearLayout[1] as TextView).text = item.officialName
                (innerLinearLayout[2] as TextView).text = getWinLabel(item.win, item.receiveTime)
                (innerLinearLayout[0] as ImageView).setOnClickListener(
                    OfficialClickListener(
                        item,
                        userId
                    )
                )
            } else if (type == ACHIEVEMENT) {
                val item = list[index] as MedalDto
                (innerLinearLayout[0] as ImageView).loadImage(item.picUrl)
                if (0 == item.win) {
                    innerLinearLayout[0].alpha = .55f
                }
                (innerLinearLayout[1] as TextView).text = item.medalName
                (innerLinearLayout[2] as TextView).text = "LV ${item.medalLevel}"
                (innerLinearLayout[0] as ImageView).setOnClickListener(
                    MedalClickListener(
                        item,
                        userId
                    )
                )
            }
        }
    }

    // date is in seconds
    private fun getWinLabel(win: Int, date: Long): String {
        // Only win 1 yields a date. The time in seconds is turned into milliseconds, for example
        // 90 becomes 90000, and then formatted. Any other value shows the not-received string.
        return if (win == 1) {
            DateUtils.formatTime("yyyy-MM-dd", date * 1000)
        } else {
            mContext.getString(R.string.exp_badge_not_receive)
        }
    }

    /**
     * Keeps the item and user id from bind time, so each slot's tap opens its own badge.
     */
    inner class OfficialClickListener(private val officialDto: OfficialDto, private val userId: String) :
        OnClickListener {
        override fun onClick(view: View?) {
            val statistic = ExploreStatistics
            val trackParams = TrackParams().apply {
                put("title_name", officialDto.officialName)
            }
            // Both listeners record the same event codes. Only the parameter key differs:
            // title_name here and badge_name for medals.
            statistic.record("10_1002", "10_1002_026", trackParams)

            val url =
                RouterUrlBuilder.buildUrl("/exp/badge_pop", "badge_id=${officialDto.id}&user_id=$userId")
            // After the jump, the animation is removed with overridePendingTransition(0, 0). This
            // needs mContext to be an Activity, or the cast throws.
            CdoRouter.jump(mContext, url, null)
            (mContext as Activity).overridePendingTransition(0, 0)
        }
    }

    inner class MedalClickListener(private val medal: MedalDto, private val userId: String) : OnClickListener {
        override fun onClick(view: View?) {
            val statistic = ExploreStatistics
            val trackParams = TrackParams().apply {
                put("badge_name", medal.medalName)
            }
            statistic.record("10_1002", "10_1002_026", trackParams)

            // Medals route to the achievement popup and pass their id as achieve_id instead of
            // badge_id.
            val url = RouterUrlBuilder.buildUrl(
                "/exp/achievement_pop",
                "achieve_id=${medal.id}&user_id=$userId"
            )
            CdoRouter.jump(mContext, url, null)
            (mContext as Activity).overridePendingTransition(0, 0)
        }
    }
}
