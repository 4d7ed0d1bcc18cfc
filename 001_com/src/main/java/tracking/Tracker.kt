package tracking

/**
 * A page or view that adds its own params to the events tracked from it, after those of the
 * tracker it follows.
 */
interface Tracker {

    val params: Map<String, String>

    val tracker: TrackerNode?

    fun addParams(trackParams: TrackParams)

    /** The tracker whose params go in before this one's; none by default. */
    fun getNextTracker(): TrackerNode? = null

    fun getTrackerNode(): TrackerNode? = tracker
}
