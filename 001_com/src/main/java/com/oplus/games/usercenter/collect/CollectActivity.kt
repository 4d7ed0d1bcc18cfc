package com.oplus.games.usercenter.collect

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.explore.binding.CenterCollectActivityBinding
import app.inject.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.oplus.games.explore.R
import com.oplus.games.stat.BaseTrackActivity
import com.oplus.games.usercenter.collect.games.CollectGamesFragment
import com.oplus.games.usercenter.collect.thread.CollectThreadFragment

/**
 * The signed-in user's collection (the "/exp/user_collect" route that the user page's collect card
 * opens): the collected threads and games, one tab each, page by page from the collect lists.
 */
@Route(path = ["/exp/user_collect"])
class CollectActivity : BaseTrackActivity() {

    override val pageNum: String = ""

    val binding by lazy { CenterCollectActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvBack.setOnClickListener { finish() }
        binding.viewPager.adapter = CollectPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
    }

    private class CollectPagerAdapter(activity: CollectActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = TAB_TITLES.size

        override fun createFragment(position: Int): Fragment =
            if (position == 0) CollectThreadFragment() else CollectGamesFragment()
    }

    companion object {
        private val TAB_TITLES = intArrayOf(R.string.exp_center_collect_tab_threads, R.string.exp_center_collect_tab_games)
    }
}
