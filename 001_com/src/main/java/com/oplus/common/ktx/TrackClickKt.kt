package com.oplus.common.ktx

import android.view.View
import com.oplus.games.explore.impl.ExploreStatistics
import tracking.TrackParams
import tracking.collectTrackParams

/** Records a click of this view, with the track params of the view and its tracked parents ([data] first). */
fun View.trackViewClick(data: TrackParams = TrackParams()) {
    ExploreStatistics.record("view_click", collectTrackParams(data))
}
