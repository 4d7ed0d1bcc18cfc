package com.oplus.games.explore.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oplus.common.card.CardItem
import com.oplus.common.card.FragmentAdapter
import com.oplus.common.card.interfaces.FragmentProvider
import com.oplus.games.explore.R
import com.oplus.games.views.ExpLoadingStateView
import exposure.ExposureHandler

/**
 * The explore home, the main screen's second tab: the bar of the explore tabs that
 * [ExploreViewModel] gives (module 20 of the bar structure) over their pages, each the card list of
 * the tab's path; the default tab is shown first. While no tab is shown, the bar's load shows in the
 * state view: loading, or the failure with its retry.
 */
class ExploreHomeFragment : Fragment() {

    lateinit var viewModel: ExploreViewModel
    private lateinit var pagerAdapter: FragmentAdapter
    private var tabs: List<ExposureHandler> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exp_fragment_explore_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ExploreViewModel::class.java)
        // The bar refreshed by the server is shown on the next start; the inbox dots are asked on resume.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        val tabLayout = view.findViewById<TabLayout>(R.id.exp_home_tabs)
        val pager = view.findViewById<ViewPager2>(R.id.exp_home_pager)
        pagerAdapter = FragmentAdapter(this, PageProvider)
        pager.adapter = pagerAdapter
        TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = tabs[position].title }.attach()
        val loading = view.findViewById<ExpLoadingStateView>(R.id.exp_pager_loading)
        loading.setStateBtnFunction { viewModel.loadTabs() }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // A failed refresh leaves the tabs already shown (from the cache) in place.
            if (it.status != 2 || tabs.isEmpty()) {
                loading.setLoadingState(it.status)
            }
        }
        viewModel.getTabs().observe(viewLifecycleOwner) { newTabs ->
            tabs = newTabs
            pagerAdapter.dataList = newTabs.mapTo(arrayListOf()) { CardItem(it.pageType.toInt(), it.extras) }
            pagerAdapter.notifyDataSetChanged()
            val default = newTabs.indexOfFirst { it.default }
            if (default >= 0) {
                pager.setCurrentItem(default, false)
            }
        }
        viewModel.loadTabs()
    }

    /** Every tab's page, whatever its page type, is the card list of the tab's path. */
    private object PageProvider : FragmentProvider {
        override fun createFragment(type: Int): Fragment = CardListFragment()
    }
}
