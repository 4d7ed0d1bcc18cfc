package tracking

/**
 * A tracker that also holds fixed extra params, copied instead of following its next tracker.
 */
interface TrackerWithParams : TrackerNode {

    val extraParams: Map<String, String>
}
