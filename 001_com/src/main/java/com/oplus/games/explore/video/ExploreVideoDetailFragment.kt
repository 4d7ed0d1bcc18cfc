package com.oplus.games.explore.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import app.explore.binding.VideoDetailFragmentBinding
import com.google.android.youtube.player.YouTubeEmbedSupportFragment
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.interfaces.ExploreRecordManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The video post's detail (/exp/web_video, which ExpJumpHandler opens for posts of type 1, its
 * arguments the route's params): the post's video in the YouTube player, played once the post is
 * loaded, and the comment input, whose send posts a comment on the post.
 */
class ExploreVideoDetailFragment : Fragment(), CoroutineScope by MainScope() {

    lateinit var mViewBinding: VideoDetailFragmentBinding

    val viewModel: VideoDetailViewModel by ViewModelLazy(
        VideoDetailViewModel::class,
        FragmentActivityStoreProvider(this),
        FragmentActivityFactoryProvider(this)
    )

    val tracker: ExploreRecordManager
        get() = ExploreStatistics

    var videoDuration: Long = 0

    /** The post's id, as the events name it. */
    var postNum: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = VideoDetailFragmentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tid = arguments?.getString("tid")?.toLongOrNull() ?: 0L
        postNum = tid.toString()
        val player = childFragmentManager.findFragmentById(ExploreResources.Id.exp_detail_video_frame) as? YouTubeEmbedSupportFragment
            ?: YouTubeEmbedSupportFragment().also {
                childFragmentManager.beginTransaction().replace(ExploreResources.Id.exp_detail_video_frame, it).commitNow()
            }
        player.duration.addListener(DurationListener(this, player))
        val edit = mViewBinding.videoEdit
        edit.onSend = PostCommentAction(edit, this)
        edit.editText.setOnClickListener { launch(block = ShowCommentKeyboardAction(this, edit.editText)) }
        // The post's load shows in the state view under the player: loading, or the failure with its retry.
        mViewBinding.loadingView.setStateBtnFunction { viewModel.loadDetail(tid) }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { mViewBinding.loadingView.setLoadingState(it.status) }
        viewModel.video.observe(viewLifecycleOwner) { link ->
            player.cueVideo(link)
            player.play()
        }
        viewModel.commentPosted.observe(viewLifecycleOwner) { ok ->
            if (ok) {
                edit.editText.text.clear()
            }
            edit.setEditAndButtonEnable(true)
        }
        if (viewModel.tid != tid || viewModel.video.value == null) {
            viewModel.loadDetail(tid)
        }
    }

    /** Whether the keyboard is up for the comment input. */
    fun isCommentInputVisible(): Boolean {
        val imm = requireContext().getSystemService(InputMethodManager::class.java) ?: return false
        return imm.isActive(mViewBinding.videoEdit.editText)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
