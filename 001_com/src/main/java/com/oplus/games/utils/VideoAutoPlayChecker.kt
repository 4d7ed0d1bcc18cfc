/*
 * Decides whether video may auto-play from a stored three-state setting and the current network. A
 * value of 0 never plays, 1 plays only on Wi-Fi, and 2 plays on any available network.
 */
package com.oplus.games.utils

import com.nearme.common.util.NetworkUtil
import com.oplus.games.core.SharedPrefUtil
import com.nearme.common.util.NetworkUtil as NetworkUtils
import com.oplus.games.explore.ApplicationInitMain

/**
 * WLAN自动播放视频条件检查
 *
 * 会检查视频播放开关设置，不会检查4G网络开关
 */
object VideoAutoPlayChecker{
    /**
     * 是否可以播放视频,开关关闭状态下则无法播放视频
     */
    fun canAutoPlay(): Boolean {
        // A missing setting defaults to 1 (Wi-Fi only). Out-of-range values are clamped, so 5
        // becomes 2 and -1 becomes 0.
        val autoPlay = SharedPrefUtil.getInt(ApplicationInitMain.getApplication(), "video_auto_play", 1)
            .coerceAtLeast(0)
            .coerceAtMost(2)
        if (autoPlay == 0) {
            return false
        }
        // With no network available, nothing plays, even when the setting is 2.
        if (!NetworkUtils.isNetworkAvailable(ApplicationInitMain.getApplication())) {
            return false
        }
        if (autoPlay == 1) {
            // 仅在wifi下自动播放视频
            return NetworkUtil.isWifiNetwork(ApplicationInitMain.getApplication())
        }

        return true
    }

}
