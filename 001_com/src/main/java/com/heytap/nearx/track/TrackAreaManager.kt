package com.heytap.nearx.track

import com.heytap.nearx.cloudconfig.AreaCode
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

/**
 * The cloud config area of the app's region, from the build info that init was given (CN before).
 */
internal object TrackAreaManager {

    val area: AreaCode
        get() = when (GlobalConfigHelper.buildInfo?.getAreaCode()) {
            TrackAreaCode.SEA -> AreaCode.SEA
            TrackAreaCode.SA -> AreaCode.SA
            TrackAreaCode.EU -> AreaCode.EU
            else -> AreaCode.CN
        }
}
