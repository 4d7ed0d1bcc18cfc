/*
 * Receives the video duration from the embedded YouTube fragment's asynchronous result and stores
 * it on the detail fragment. It then sends one tracking event whose parameters combine those
 * collected from the fragment's root view, the view model's parameters, the duration and the post
 * number.
 */
package com.oplus.games.explore.video

import com.google.android.youtube.player.YouTubeEmbedSupportFragment
import com.google.android.youtube.player.common.AsyncResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.TrackParams
import tracking.collectTrackParams

class DurationListener(private val fragment: ExploreVideoDetailFragment, private val youtubeFragment: YouTubeEmbedSupportFragment) : AsyncResult.Listener<Long> {
    override fun onResult(duration: Long) {
        fragment.videoDuration = duration
        // Unregisters itself so later duration results no longer reach this listener.
        youtubeFragment.duration.removeListener(this)
        // Tracking runs on the main dispatcher because it reads the fragment's view binding.
        fragment.launch(Dispatchers.Main) {
            val trackParams = TrackParams()
            val view = fragment.mViewBinding.root
            view.collectTrackParams(trackParams)
            trackParams.putAll(fragment.viewModel.trackParams())
            trackParams.put("video_dur", fragment.videoDuration.toString())
            trackParams.put("post_num", fragment.postNum)
            fragment.tracker.track(
                "10_1005",
                "10_1005_001",
                trackParams
            )
        }
    }
}
