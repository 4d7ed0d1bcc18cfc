/*
 * Hosts three community sub-pages in a ViewPager2 paged by tab and labels each tab from the game
 * detail held in the activity-scoped GameDetailViewModel. The adapter gives every page a
 * CommunityFragment carrying its tab index, and TabLayoutMediator keeps the tabs and pages in
 * step. Each page selection is recorded as a tracking event, and the page's tracking params gain
 * the parent's page number and the game's package name.
 */
package com.oplus.games.gamecenter.detail.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.oplus.games.base.BaseBindingFragment
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.gamecenter.detail.PageNumProvider
import com.oplus.games.stat.PageTracker
import tracking.TrackParams
import tracking.TrackParamsData
import tracking.TrackerNode
import tracking.collectTrackParams
import app.explore.binding.CommunityTabBinding

class CommunityTabFragment : BaseBindingFragment<CommunityTabBinding>(), PageTracker {

    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares the detail state with the
     * activity; it is only safe to read once the fragment is attached, because requireActivity
     * throws before that.
     */
    private val viewModelDelegate: Lazy<GameDetailViewModel> = ViewModelLazy(
        GameDetailViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private val activityViewModel: GameDetailViewModel
        get() = viewModelDelegate.value

    override val pageNum: String = PAGE_NUM

    companion object {
        const val TAG = "CommunityTabFragment"
        const val PAGE_NUM = "225"
        const val PAGE_INDEX = "pageNumber"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CommunityTabBinding {
        return CommunityTabBinding.inflate(inflater, parent, false)
    }

    override fun CommunityTabBinding.setupViews(savedInstanceState: Bundle?) {
        val viewPager = this.viewPager
        viewPager.adapter = CommunityPagerAdapter(this@CommunityTabFragment)

        // 绑定TabLayout和ViewPager2
        TabLayoutMediator(
            tabLayout,
            viewPager,
            true,
            false
        ) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()

        //tab切换监听
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Tab params are gathered from the TabLayout, and tab_type adds the zero-based
                // page index, so selecting the third tab sends "2".
                recordManager.recordEvent(
                    "10_1002",
                    "10_1002_029", tabLayout.collectTrackParams(TrackParams()).apply {
                        this["tab_type"] = position.toString()
                    })
            }
        })
    }

    private class CommunityPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 3 // Tab数量

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0, 1, 2 -> CommunityFragment().apply {
                    arguments = Bundle().apply {
                        // The page index goes in under PAGE_INDEX so each CommunityFragment can
                        // tell which module it shows.
                        putInt(PAGE_INDEX, position)
                    }
                }

                else -> {
                    Fragment() // 超出范围时返回空白Fragment
                }
            }
        }
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // This reads the current detail value once, while the tab is built, and does not observe
        // it.
        val model: GamesDetailDTO? = activityViewModel.getGameDetail().value
        // A null detail, a null module list or no module at this tab's position leaves the tab
        // text null.
        val gameForumModuleDTO = model?.gameForumModuleDtos?.getOrNull(position)
        tab.text = gameForumModuleDTO?.moduleName
    }

    override fun getPageTrackParams(): TrackerNode? {
        // The parent's page number is sent as pre_page_num only if the parent is a PageNumProvider
        // with a non-null number; otherwise the base params apply.
        return (parentFragment as? PageNumProvider)?.getPageNum()?.let { info ->
            TrackParamsData(params = mapOf("pre_page_num" to info))
        } ?: super.getPageTrackParams()
    }

    override fun getTrackPageInfo(): TrackerNode? {
        return super.getTrackPageInfo()
    }

    override fun appendTrackParams(trackParams: TrackParams) {
        super.appendTrackParams(trackParams)
        // The package name is added after the base params, so it replaces any earlier pkg_name
        // value.
        trackParams.put("pkg_name",activityViewModel.getPkgName())
    }
}
