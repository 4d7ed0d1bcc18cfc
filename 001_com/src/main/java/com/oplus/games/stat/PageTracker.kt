/*
 * Lets a page build its tracking parameters from its page number and record events through the
 * explore statistics manager. Both params and stateEvent gather their values through addParams.
 */
package com.oplus.games.stat

import com.oplus.games.core.TrackParamsConverter
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.interfaces.ExploreRecordManager
import tracking.TrackParams
import tracking.Tracker
import tracking.TrackerNode

interface PageTracker : Tracker {

    val mRecordManager: ExploreRecordManager
        get() = ExploreStatistics

    override val params: Map<String, String>
        get() {
            val trackParams = TrackParams()
            addParams(trackParams)
            return TrackParamsConverter.toMap(trackParams)
        }

    override val tracker: TrackerNode?
        get() = null

    val pageNum: String

    override fun addParams(trackParams: TrackParams) {
        // A blank page number such as "" or "  " adds no page_num entry.
        pageNum.takeIf { it.isNotBlank() }?.let { pageNum ->
            trackParams.put("page_num", pageNum)
        }
    }

    /**
     * Parameters are put in order: those from the next tracker node, then page_num, then each
     * otherParam pair. A null next tracker adds nothing.
     */
    fun stateEvent(category: String = "", event: String = "", vararg otherParam: Pair<String, String>) {
        val trackParams = TrackParams()
        getNextTracker()?.onTrack(trackParams)
        addParams(trackParams)
        otherParam.forEach { iterator ->
            trackParams.put(iterator.first, iterator.second)
        }
        mRecordManager.record(category, event, trackParams)
    }

}
