package com.oplus.games.core.utils

import com.nearme.common.util.NetworkUtil
import com.oplus.games.core.AppConfig

/** The network state of the app's own context, for callers that hold no context. */
object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(AppConfig.getContext())
}
