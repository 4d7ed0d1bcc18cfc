package tracking

/**
 * A page of a tabbed screen: it puts its own params into every event tracked from it, and may
 * name the page it follows.
 */
interface TrackPageProvider {

    fun getPageInfo(): TrackerNode? = null

    fun statMap(): Map<String, String>

    fun fillTrackParams(trackParams: TrackParams)
}
