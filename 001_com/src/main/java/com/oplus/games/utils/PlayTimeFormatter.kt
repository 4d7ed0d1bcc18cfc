/*
 * Turns a play time given in minutes into a localized label: up to 599 minutes it uses a minutes
 * plural, and from ten hours on it shows whole hours, capped at "99999+".
 */
package com.oplus.games.utils

import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources

object PlayTimeFormatter {

    /**
     * 方式介绍游戏时间的统一方法
     *
     * @param playtime 单位为分钟
     */
    fun formatPlayTimeMinutes(playtime: Int): String {
        return formatPlayTime(playtime.toLong())
    }

    fun formatPlayTime(playtime: Long): String {
        val resources = ApplicationInitMain.getApplication().resources
        return when {
            // Zero or negative input falls back to the zero-minute plural form, so no negative
            // count is ever shown.
            playtime <= 0 -> resources.getQuantityString(
                ExploreResources.Plurals.game_center_played_minutes,
                0,
                0
            )
            // 60 * 10 is 600 minutes, so 599 still reads as minutes.
            playtime < 60 * 10 -> resources.getQuantityString(
                ExploreResources.Plurals.game_center_played_minutes,
                playtime.toInt(),
                playtime
            )
            else -> {
                // Integer division drops the leftover minutes, e.g. 725 gives 12 hours.
                val hours = playtime / 60
                if (hours >= 99999) {
                    resources.getString(ExploreResources.StringRes.game_center_played_hours, "99999+")
                } else {
                    resources.getString(
                        ExploreResources.StringRes.game_center_played_hours,
                        hours.toString()
                    )
                }
            }
        }
    }
}
