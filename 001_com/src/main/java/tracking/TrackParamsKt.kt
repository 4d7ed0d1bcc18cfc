package tracking

import android.view.View
import androidx.fragment.app.Fragment

/** The track params of this view and its tracked parents, with [data] first. */
fun View.withTrackParams(data: TrackParams = TrackParams(), filterView: Boolean = false): HashMap<String, String> =
    collectTrackParams(data, filterView)

/** The track params of this fragment. */
fun Fragment.trackParams(): HashMap<String, String> = collectTrackParams()

/** The track params of this view and its tracked parents, with [data] first. */
fun View.trackParams(data: TrackParams = TrackParams(), filterView: Boolean = false): HashMap<String, String> =
    collectTrackParams(data, filterView)

/** The params that a jump from this view hands to the router: its track params, with [data] first. */
fun View.routerParams(data: TrackParams = TrackParams(), filterView: Boolean = false): HashMap<String, String> =
    collectTrackParams(data, filterView)
