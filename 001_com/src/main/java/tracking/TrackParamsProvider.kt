package tracking

/** A page that puts its own params into every event tracked from it. */
interface TrackParamsProvider {

    fun getStatMap(): Map<String, String>

    fun fillTrackParams(trackParams: TrackParams)
}
