/*
 * Handles submission of comment text. It disables the edit field and button, asks the view model
 * to post the text, records a post event, and hides the keyboard.
 */
package com.oplus.games.explore.video

import com.oplus.common.ktx.hideKeyboard
import com.oplus.games.explore.main.view.ExpCommentEditView
import tracking.TrackParams
import tracking.collectTrackParams

internal class PostCommentAction (private val view: ExpCommentEditView,private val fragment: ExploreVideoDetailFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        view.setEditAndButtonEnable(false)
        val param = TrackParams()
        param.put("type", "post")
        view.collectTrackParams(param)
        // The same parameter set, tagged with type "post", goes to both the post request and the
        // tracking event.
        fragment.viewModel.postComment(content = it, param)
        fragment.tracker.track(
            "10_1016",
            "10_1016_002",
            param
        )
        fragment.mViewBinding.videoEdit.editText.hideKeyboard()
    }
}
