package tracking

import java.io.Serializable

/**
 * Fixed track params bound to a view or carried by a route; each collect adds them.
 */
class TrackParamsData(val params: Map<String, String>?) : TrackerNode, Serializable {

    override val nextTracker: TrackerNode?
        get() = null

    override val tracker: TrackerNode?
        get() = null

    override fun onTrack(trackParams: TrackParams) {
        params?.let { trackParams.putAll(it) }
    }
}
