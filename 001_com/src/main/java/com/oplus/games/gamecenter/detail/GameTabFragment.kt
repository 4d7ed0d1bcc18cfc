/*
 * Builds the game tab of the detail screen by adding child fragments into one container: an
 * optional media section, then rating, my-review and comment-list fragments. It reads the loaded
 * game detail and the package name from a view model it shares with the activity. Each child is
 * tagged with its class name, so fragments the child manager already holds are not added again.
 * After the transaction is committed, a posted step sizes the comment list to the tab's root
 * height. It also supplies tracking page data and stat parameters.
 */
package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.core.TrackParamsConverter
import com.oplus.games.explore.R
import com.oplus.games.gamecenter.comment.CommentListFragment
import com.oplus.games.gamecenter.detail.information.InformationFragment
import app.explore.binding.CenterGameTabBinding
import log.Logger
import tracking.TrackPageProvider
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.TrackerNode

class GameTabFragment : BaseBindingFragment<CenterGameTabBinding>(), TrackPageProvider {

    companion object {
        const val PAGE_NUM = "218"

        /**
         * Sets the comment list's height to the tab root's height and adds a top margin. It
         * returns without change if the comment fragment has no view yet.
         */
        private fun adjustCommentListHeight(
            comment: CommentListFragment,
            binding: CenterGameTabBinding,
            gameTab: GameTabFragment
        ) {
            val commentView = comment.view ?: return
            // The parent must supply margin layout params; any other type makes this cast throw.
            val lp = commentView.layoutParams as ViewGroup.MarginLayoutParams
            lp.height = binding.root.height
            lp.topMargin = gameTab.resources.getDimensionPixelSize(R.dimen.game_detail_common_padding)
            Logger.d("msg", "update height--->${lp.height}")
            commentView.layoutParams = lp
        }
    }

    /**
     * Resolved from the activity's view model store, so this fragment gets the same instance as
     * anything else using that store.
     */
    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, {
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CenterGameTabBinding {
        return CenterGameTabBinding.inflate(inflater)
    }

    override fun CenterGameTabBinding.onViewCreate(savedInstanceState: Bundle?) {
        // Reuses a comment list the child manager already holds, so the posted height adjustment
        // acts on the attached instance.
        val commentFm = childFragmentManager.findFragmentByTag(CommentListFragment::class.java.name) as? CommentListFragment
            ?: CommentListFragment()
        val fm = childFragmentManager.beginTransaction()
        val fragments = mutableListOf<Fragment>(
            GameDetailRatingFragment(),
            GameDetailMyReviewFragment(),
            commentFm
        )
        // The media section is put first only if the detail is already loaded and has at least one
        // image or video. A null detail leaves it out.
        activityViewModel.gameDetail.value?.also {
            if (!it.information?.images.isNullOrEmpty() || !it.information?.videos.isNullOrEmpty()) {
                fragments.add(0, InformationFragment())
            }
        }
        for (f in fragments) {
            val t = f.javaClass.name
            // Fragments whose tag is already present are skipped. Their fresh instances from above
            // are then left unused.
            if (childFragmentManager.findFragmentByTag(t) == null) {
                fm.add(llContainer.id, f, t)
            }
        }
        fm.commit()
        // Size the comment list to the container once it has been laid out
        llContainer.post {
            adjustCommentListHeight(commentFm, this@onViewCreate, this@GameTabFragment)
        }
    }

    override fun getPageInfo(): TrackerNode? {
        // Uses the parent's page number as pre_page_num when the parent is a PageNumProvider with
        // a non-null number. Otherwise it falls back to the base result.
        return (parentFragment as? PageNumProvider)?.pageNum?.let {
            TrackParamsData(hashMapOf("pre_page_num" to it))
        } ?: super.getPageInfo()
    }

    override fun statMap(): Map<String, String> =
        TrackParamsConverter.toMap(TrackParams().also(::fillTrackParams))

    override fun fillTrackParams(trackParams: TrackParams) {
        trackParams.put("page_num", PAGE_NUM)
        trackParams.put("pkg_name", activityViewModel.pkgName)
        trackParams.put("data_source", "2")
    }
}
