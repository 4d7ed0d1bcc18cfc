package tracking

/**
 * A track listener that may link to further trackers.
 */
interface TrackerNode : TrackListener {
    
    /**
     * Followed before onTrack by the collectors, so its params are added first.
     */
    val nextTracker: TrackerNode?
    
    val tracker: TrackerNode?
    
}
