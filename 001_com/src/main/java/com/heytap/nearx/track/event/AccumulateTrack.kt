package com.heytap.nearx.track.event

import com.heytap.nearx.track.event.dao.ITrack

/**
 * 埋点累加事件
 */
internal typealias AccumulateTrack = AccumulateTrackEvent<ITrack>
