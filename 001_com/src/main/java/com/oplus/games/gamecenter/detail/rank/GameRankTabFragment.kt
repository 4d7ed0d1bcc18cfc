/*
 * Shows a two-page ranking screen: a ViewPager2 whose pages are GameRankFragment and
 * GameRankLocationFragment, linked to a tab strip. On view creation it builds the tab labels,
 * attaches the tabs, reports a tracking event on every page selection, subscribes to event-bus
 * event 1010 to relabel the second tab, and starts data loading in the activity-scoped
 * GameDetailViewModel. The same event observer is unregistered in onDestroy. Tracking parameters
 * for this page combine the base set with PAGE_NUM and the package name held by the shared view
 * model.
 */
package com.oplus.games.gamecenter.detail.rank

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.explore.binding.CenterGameRankTabBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.nearme.ComponentManager
import com.nearme.common.util.AppUtil
import com.nearme.event.IEventObserver
import com.oplus.common.ktx.trackViewClick
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.explore.ExploreResources
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.gamecenter.detail.PageNumProvider
import com.oplus.games.stat.PageTracker
import com.oplus.games.utils.AppInfoUtil
import com.oplus.games.utils.ExplorePrefs
import log.Logger
import kotlinx.coroutines.launch
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.TrackerNode
import tracking.collectTrackParams

class GameRankTabFragment : BaseBindingFragment<CenterGameRankTabBinding>(), PageTracker {

    /**
     * Resolved lazily from the activity's ViewModelStore and default factory, so this instance is
     * shared with the host activity; first access before the fragment is attached throws via
     * requireActivity.
     */
    @Suppress("LeakingThis")
    private val activityViewModel: GameDetailViewModel by ViewModelLazy(
        GameDetailViewModel::class,
        RequireActivityStoreProvider(this),
        RequireActivityFactoryProvider(this)
    )

    /**
     * Handles event 1010 by renaming the tab at index 1 (the location page); info must be a String
     * or the cast throws, and the change is posted to the pager so it runs on the UI thread.
     */
    @Suppress("ProtectedInFinal")
    protected val changeAreaTabObserver = IEventObserver { event, info ->
        Logger.debug(TAG, "IEventObserver: get the event $event and $info")
        binding.gameRankPager.post {
            binding.expTabLayout.getTabAt(1)?.text = info as String
            binding.expTabLayout.requestLayout()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CenterGameRankTabBinding {
        return CenterGameRankTabBinding.inflate(inflater, parent, false)
    }

    override fun CenterGameRankTabBinding.onViewCreate(savedInstanceState: Bundle?) {
        gameRankPager.let { pager ->
            pager.adapter = RankPagerAdapter(this@GameRankTabFragment)

            val appContext = AppUtil.getAppContext()
            val appInfo = AppInfoUtil.getLocation(appContext)
            // Area label: with a known location, the saved mapping for its country is used; a null
            // or empty mapping, or no location at all, falls back to the default area string.
            val areaText = appInfo?.let {
                val appContext = AppUtil.getAppContext()
                val areaKey = it.getCountry()
                ExplorePrefs.getAreaMapping(appContext, areaKey).let {
                    if (!TextUtils.isEmpty(it)) {
                        it
                    } else {
                        resources.getString(
                            ExploreResources.StringRes.exp_ranking_category_area
                        )
                    }
                }
            } ?: resources.getString(
                ExploreResources.StringRes.exp_ranking_category_area
            )
            val tabTexts = listOf(
                resources.getString(ExploreResources.StringRes.exp_ranking_category_global),
                areaText
            )

            // Tab labels come from tabTexts by position, so the list must hold one entry per
            // adapter page; each tab view also reports its click for tracking.
            TabLayoutMediator(
                expTabLayout,
                pager,
                true,
                false
            ) { tab, position ->
                tab.text = tabTexts[position].toString()
                tab.view.setOnClickListener {
                    it.trackViewClick()
                }
            }.attach()

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Cached on the callback so the permission is read once, on the first selection
                // that has a context; null means not yet read.
                var locationPermission: Boolean? = null

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val recordManager = this@GameRankTabFragment.recordManager
                    val map = expTabLayout.collectTrackParams()
                    // Tab type is the page position offset by 7, e.g. page 0 reports "7" and page
                    // 1 reports "8".
                    map["tab_type"] = "${position + 7}"
                    map["area"] = areaText.toString()

                    context?.let {
                        if (this.locationPermission == null) {
                            this.locationPermission = AppInfoUtil.getLocationPermission(it)
                        }
                        this.locationPermission?.let {
                            map["locationPermission"] = "${it}"
                        }
                    }
                    recordManager.recordEvent(
                        "10_1002", "10_1002_029", map
                    )
                }
            })
        }

        // area change event
        arrayOf(
            1010
        ).forEach { event ->
            ComponentManager.getInstance().eventBus.registerStateObserver(
                changeAreaTabObserver,
                event
            )
        }

        // The context passed here may be null if the fragment is detached when the coroutine
        // starts.
        launch {
            activityViewModel.loadData(context)
        }
    }

    override val pageNum: String = PAGE_NUM

    /**
     * When the parent fragment supplies a page number, the next page receives it as pre_page_num;
     * otherwise the default tracker is used.
     */
    override fun getNextTracker(): TrackerNode? {
        (parentFragment as? PageNumProvider)?.getPageNum()?.let { pageNum ->
            return TrackParamsData(
                mapOf<String, String>(
                    "pre_page_num" to pageNum
                )
            )
        }
        return super.getNextTracker()
    }

    override fun getTrackerNode(): TrackerNode? {
        return super<PageTracker>.getTrackerNode()
    }

    /**
     * The event list here must match the one registered in onViewCreate, or the observer stays
     * subscribed after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

         arrayOf(
            1010
         ).forEach { event ->
             ComponentManager.getInstance().eventBus.unregisterStateObserver(
                 changeAreaTabObserver,
                 event
             )
         }
    }

    /**
     * Adds this page's number and the package name from the shared view model on top of the
     * inherited parameters.
     */
    override fun addTrackParams(trackParams: TrackParams) {
        super.addTrackParams(trackParams)
        trackParams.put("page_num", pageNum)
        trackParams.put("pkg_name", activityViewModel.getPkgName())
    }

    /**
     * Invoked by ViewModelLazy only on first access, which defers requireActivity until then.
     */
    private class RequireActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    private class RequireActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class RankPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Must stay equal to the size of tabTexts; a larger count makes the mediator read past the
         * end of that list.
         */
        override fun getItemCount() = 2

        /**
         * Each page receives its own position under PAGE_INDEX through setExtArgument; positions
         * other than 0 and 1 yield an empty Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GameRankFragment().apply {
                    Bundle().let {
                        it.putInt(PAGE_INDEX, position)
                        setExtArgument(it)
                    }
                }

                1 -> GameRankLocationFragment().apply {
                    Bundle().let {
                        it.putInt(PAGE_INDEX, position)
                        setExtArgument(it)
                    }
                }

                else -> Fragment()
            }
        }
    }

    companion object {
        const val TAG = "GameRankTabFragment"
        const val PAGE_NUM = "252"
        const val PAGE_INDEX = "pageNumber"
    }
}
