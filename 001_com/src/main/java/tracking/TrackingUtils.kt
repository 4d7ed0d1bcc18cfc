package tracking

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment

/**
 * Collects the track params of each visible tracked child view;
 * children without a tracker are searched recursively.
 */
fun View.collectTrackedViews(
    filterView: Boolean = false
): List<TrackParams> {
    // One entry is added for each tracked child that is visible; an untracked child contributes
    // the list from its own descendants.
    val params: ArrayList<TrackParams> =
            ArrayList()

    val bounds: Rect =
            Rect()

    (this as? ViewGroup)?.let { root ->

        var index: Int = 0

        val endIndex: Int =
                root.childCount

        // A view with no children, or one that is not a ViewGroup, yields an empty list.
        if(endIndex > 0)
            do {

                val tagIndex: Int = index++

                root.getChildAt(tagIndex).let { view ->

                    view.getTrackerFromView()
                            ?.let {
                                // A tracked child that is fully clipped or off screen is skipped,
                                // and its subtree is not searched either.
                                when(view.getLocalVisibleRect(bounds)) {
                                    true -> params.add(TrackParams().also { data -> view.collectTrackParams(data = data, filterView = filterView) })
                                    else -> Unit
                                }
                            }
                        ?: params.addAll(
                                view.collectTrackedViews(filterView = filterView)
                        )
                }

            } while(index < endIndex)
    }

    return params
}

/**
 * Adds this fragment's track params to [data]. With [filterView] its extra params
 * are copied instead of tracking through its next tracker.
 */
fun Fragment.collectTrackParams(
        data: TrackParams = TrackParams(),
        filterView: Boolean = false
): HashMap<String, String>{

    (this as? TrackerWithParams)?.let { start ->

        if(filterView)
            // With filterView the next tracker is not called, so only the fixed extras precede
            // this tracker's own params.
            start.extraParams.let { tracker -> data.putAll(tracker) }
        else
            start.nextTracker?.onTrack(data)

        start.onTrack(data)
    }

    return data
}

/**
 * Adds the track params of this view and of its tracked parents to [data],
 * stopping at the first parent that is a [TrackerWithParams].
 */
fun View.collectTrackParams(
    data: TrackParams = TrackParams(),
    filterView: Boolean = false
): HashMap<String, String> {

    // A view that itself holds a TrackerWithParams is complete on its own, so ancestors are never
    // visited.
    this.getTrackerFromView().let { top ->
        (top as? TrackerWithParams)?.let { start ->

            if(filterView)
                start.extraParams.let { tracker -> data.putAll(tracker) }
            else
                start.nextTracker?.onTrack(data)

            start.onTrack(data)

            return data
        }
    }

    // Ancestors are walked upward, so nearer trackers write first and farther ones can overwrite
    // the same keys.
    run forward@{
        var parent: ViewParent? = this.parent

        do {
            (parent as? View)?.let {
                val top = it.getTrackerFromView()

                if(top != null)
                    when(top){
                        is TrackerWithParams -> {
                            // With filterView a TrackerWithParams ancestor gives only its extra
                            // params, not its own onTrack.
                            if(filterView)
                                top.extraParams.let { tracker -> data.putAll(tracker) }
                            else {
                                top.nextTracker?.onTrack(data)
                                top.onTrack(data)
                            }

                            // A TrackerWithParams ancestor ends the walk; higher ancestors are
                            // ignored.
                            return@forward
                        }
                        else -> top.onTrack(data)
                    }

            }

            parent = parent?.parent

        } while(parent != null)
    }

    // The view's own plain tracker writes last, so its values win over any ancestor's for the same
    // key.
    this.getTrackerFromView()?.onTrack(data)

    return data
}

/**
 * Null when the extra is missing or is not a TrackerNode.
 */
fun Intent.getTrackerFromIntent():TrackerNode?
    = this.getSerializableExtra(ExtraKeys.intentExtraKey()) as? TrackerNode

/**
 * Tags that are not TrackListener give null rather than throwing.
 */
fun View.getTrackerFromView():TrackListener?
        = getTag(ExtraKeys.viewTagKey()) as? TrackListener?

fun View.setTrackerToView(trackModel: TrackListener?)
        = setTag(ExtraKeys.viewTagKey(), trackModel)

/**
 * Binds fixed track params to this view, so the collectors add them.
 */
fun View.bindTrackParams(trackParams: TrackListener?) = setTrackerToView(trackParams)
