package tracking

/**
 * Implementations write into the shared map passed in; keys already present may be overwritten.
 */
interface TrackListener{
    /**
     * Add params to the tracker's hash map.
     */
    fun onTrack(trackParams:TrackParams)
}
