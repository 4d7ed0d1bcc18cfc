/*
 * Runs a game's detail screen: a two-page pager, expanded and folded header fragments laid over
 * the root layout, and floating buttons for writing a review and adding a post. Which pages the
 * pager holds depends on the view model's tab flag. The activity-scoped GameDetailViewModel is the
 * shared state. onViewCreate sets up listeners, headers and LiveData observers first and calls
 * loadGameDetail last, so the first emissions reach views that are ready. The fragment also
 * supplies tracking parameters and a page number that click events report as the previous page.
 */
package com.oplus.games.gamecenter.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.core.TrackParamsConverter
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.gamecenter.comment.PublishCommentFragment
import com.oplus.games.gamecenter.detail.community.CommunityTabFragment
import com.oplus.games.gamecenter.detail.rank.GameRankTabFragment
import app.explore.binding.GameDetailBinding
import tracking.ExtraKeys
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.TrackParamsProvider
import tracking.collectTrackParams

class GameDetailFragment : BaseBindingFragment<GameDetailBinding>(),
    TrackParamsProvider, PageNumProvider {

    /**
     * Scoped to the host activity's ViewModelStore, so the instance outlives this fragment's view
     * and is the same one any other requester of this class in the activity gets.
     */
    private val activityViewModel by ViewModelLazy(GameDetailViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    private var currPageIndex: Int = -1
    private var prePageIndex = -1
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** The titles of the pager's pages, in its adapter's order; the expanded header's tab bar shows them. */
    internal val tabTitles: IntArray
        get() = if (!activityViewModel.isTabsEnabled()) GAME_TAB_TITLES else RANK_TAB_TITLES

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GameDetailBinding {
        return GameDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The pager adapter is chosen by isTabsEnabled; the same flag picks tabTitles, so titles and
     * pages stay in step.
     */
    override fun GameDetailBinding.onViewCreate(savedInstanceState: Bundle?) {
        writeReviewImage.setOnClickListener { view ->
            onCommentClick(view)
        }
        addPostImage.setOnClickListener { view ->
            onPostClick(view)
        }
        val viewPager = detailPager
        viewPager.adapter = if (!activityViewModel.isTabsEnabled()) {
            GameDetailTabsAdapter(this@GameDetailFragment)
        } else {
            GameDetailRankAdapter(this@GameDetailFragment)
        }
        val childFragmentManager = childFragmentManager
        // Looks up header fragments by class-name tag first so that, after recreation, the
        // listeners below attach to the restored instances rather than to fresh ones.
        val foldedHeaderFragment = (childFragmentManager.findFragmentByTag(
            FoldedHeaderFragment::class.java.name
        ) as? FoldedHeaderFragment) ?: FoldedHeaderFragment()
        val expandedHeaderFragment = (childFragmentManager
            .findFragmentByTag(ExpandedHeaderFragment::class.java.name) as? ExpandedHeaderFragment)
            ?: ExpandedHeaderFragment()
        expandedHeaderFragment.setOnHeaderScroll(
            HeaderScrollListener(this, this@GameDetailFragment, foldedHeaderFragment)
        )
        expandedHeaderFragment.setOnHeaderHeight(HeaderHeightListener(this))
        // Falls back to "0" when the intent, the "parma_all" bundle or the key is missing.
        activityViewModel.setPrePrePageNum(
            requireActivity().intent?.getBundleExtra("parma_all")
                ?.getString("pre_pre_page_num", "0") ?: "0"
        )

        childFragmentManager.beginTransaction().apply {
            listOf(expandedHeaderFragment, foldedHeaderFragment).forEach { fragment ->
                val tag = fragment::class.java.name
                // Adds only fragments not already present under their tag, so a restored header is
                // not added a second time.
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    add(ExploreResources.Id.cl_game_detail_root, fragment, tag)
                }
            }
        }.commitAllowingStateLoss()

        // With no review yet, pager page 2 hides the button but keeps its space, other pages show
        // it unless tabs are enabled; once a review exists the button is always gone.
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { gameDetail ->
            binding.writeReviewImage.visibility = if (gameDetail.review == null) {
                when (detailPager.currentItem) {
                    2 -> View.INVISIBLE
                    else -> {
                        if (activityViewModel.isTabsEnabled())
                            (View.GONE)
                        else
                            View.VISIBLE
                    }
                }
            } else {
                View.GONE
            }
        }

        // Any review-card emission hides the button, whatever the resource holds.
        activityViewModel.reviewCard.observe(viewLifecycleOwner) { resource ->
            binding.writeReviewImage.visibility = View.GONE
        }
        // Shows the button again only when the updated id equals the current comment id and the
        // pager is not on page 2.
        activityViewModel.commentIdUpdates.observe(viewLifecycleOwner) { commentId ->
            activityViewModel.currentCommentId()?.let { currentId ->
                if (currentId == commentId) {
                    if (detailPager.currentItem != 2) {
                        binding.writeReviewImage.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Runs after every observer is registered, so no result of this load is missed.
        activityViewModel.loadGameDetail(activityViewModel.pkgName)
    }

    /**
     * Maps prePageIndex 0, 1 and 2 to "218", "225" and "252"; any other value, including the
     * initial -1, gives null, and callers then leave pre_page_num out.
     */
    override fun getPageNum(): String? {
        return when (prePageIndex) {
            0 -> "218"
            1 -> "225"
            2 -> "252"
            else -> null
        }
    }

    /**
     * Builds the map from a fresh TrackParams filled by fillTrackParams, so both report the same
     * three keys.
     */
    override fun getStatMap(): Map<String, String> {
        return TrackParamsConverter.toMap(TrackParams().also { fillTrackParams(it) })
    }


    override fun fillTrackParams(trackParams: TrackParams) {
        trackParams.put("page_num", "228")
        trackParams.put("pkg_name", activityViewModel.pkgName)
        trackParams.put("data_source", "2")
    }

    private fun onCommentClick(v: View) {
        recordManager.recordEvent(
            "10_1016", "10_1016_001", v.collectTrackParams(TrackParams()).apply {
                put("cmt_source", "2")
                put("page_num", "218")
                getPageNum()?.let { put("pre_page_num", it) }
            })
        // When logged out, this tap only starts login; a successful result refreshes the detail,
        // and the publish screen opens only on a later tap.
        if (loginManager().isLoggedIn().not()) {
            loginManager().getLoginState().observe(viewLifecycleOwner, object : Observer<Boolean?> {
                // Skips removal on the first (sticky) emission so the actual login result is still observed
                var isFirst = true

                override fun onChanged(result: Boolean?) {
                    if (result == true) {
                        activityViewModel.refresh(activityViewModel.pkgName)
                    }
                    if (isFirst.not()) {
                        loginManager().getLoginState().removeObserver(this)
                    }
                    isFirst = false
                }
            })
            loginManager().login()
        } else {
            val fragment = PublishCommentFragment()
            val args = Bundle()
            args.putString("pkg_name", activityViewModel.pkgName)
            // Track params go in as a serializable TrackParamsData under the shared extra key, so
            // the publish screen reports "218" as its previous page.
            args.putSerializable(
                ExtraKeys.trackParamsKey(), TrackParamsData(
                    mapOf(
                        "pre_page_num" to "218",
                        "cmt_source" to "2"
                    )
                )
            )
            fragment.setArguments(args)

            // Added to the activity's container on the "Publish" back stack entry, so Back pops it
            // and returns to this screen.
            requireActivity().supportFragmentManager.beginTransaction()
                .also {
                    it.add(ExploreResources.Id.container, fragment)
                    it.addToBackStack("Publish")
                }
                .commit()
        }
    }

    private fun onPostClick(v: View) {
        recordManager.recordEvent(
            "10_1002", "10_1002_020", v.collectTrackParams(TrackParams()).apply {
                put("page_num", "225")
                getPageNum()?.let { put("pre_page_num", it) }
            })
        runIfAlive {
            // Skips navigation once state is saved or the fragment is detached; orEmpty turns a
            // missing detail title or icon into empty query values.
            if (!isStateSaved && context != null) {
                CdoRouter.jump(
                    requireContext(),
                    RouterUrlBuilder.build(
                        "/exp/game_post",
                        "_pkg" to activityViewModel.pkgName,
                        "_title" to activityViewModel.gameDetail.value?.detailBase?.title.orEmpty(),
                        "_icon_url" to activityViewModel.gameDetail.value?.detailBase?.iconUrl.orEmpty()
                    ),
                    mapOf("pre_page_num" to "225")
                )
            }
        }
    }

    /**
     * Page order must match GAME_TAB_TITLES; positions past 1 get a blank Fragment.
     */
    private class GameDetailTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GameTabFragment()
                1 -> CommunityTabFragment()
                else -> Fragment()
            }
        }
    }

    /**
     * Page order must match RANK_TAB_TITLES: community first, rank second.
     */
    private class GameDetailRankAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CommunityTabFragment()
                1 -> GameRankTabFragment()
                else -> Fragment()
            }
        }
    }

    /**
     * String resource ids shown as tab labels; each array is indexed by pager position.
     */
    companion object {
        private val GAME_TAB_TITLES = intArrayOf(R.string.exp_detail_tab_game, R.string.exp_detail_tab_community)
        private val RANK_TAB_TITLES = intArrayOf(R.string.exp_detail_tab_community, R.string.exp_detail_tab_rank)
    }
}
