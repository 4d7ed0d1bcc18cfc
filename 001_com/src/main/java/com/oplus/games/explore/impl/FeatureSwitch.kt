package com.oplus.games.explore.impl

import app.bridge.DebugFlags

/**
 * The switches of the explore features: the instant (cocos) games host and the preloading of
 * its games, which comes with the online features.
 */
object FeatureSwitch {

    @JvmStatic
    fun isSwitchOn(): Boolean = DebugFlags.isCocosSupported()

    @JvmStatic
    fun isPreloadOn(): Boolean = DebugFlags.isOnlineEnabled()
}
