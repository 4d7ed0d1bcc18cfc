package com.oplus.games.explore.impl

import app.bridge.DebugFlags
import com.nearme.common.util.AppUtil
import com.oplus.games.core.utils.StringDecoder

/**
 * The switches of the explore features: the forum (the stored forum switch), the instant (cocos)
 * games host and the preloading of its games, which comes with the online features.
 */
object FeatureSwitch {

    @JvmStatic
    fun isEnabled(): Boolean = StringDecoder.isForumSwitchOn(AppUtil.getAppContext())

    @JvmStatic
    fun isSwitchOn(): Boolean = DebugFlags.isCocosSupported()

    @JvmStatic
    fun isPreloadOn(): Boolean = DebugFlags.isOnlineEnabled()
}
