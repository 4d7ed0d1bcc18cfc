package com.oplus.games.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.oplus.games.R
import com.oplus.games.explore.main.ExploreHomeFragment
import com.oplus.games.mygames.ui.main.MyGamesFragment

/**
 * The main screen that the launcher entry and the "/main/home" route open. It holds the main tabs
 * and shows the page of the selected one; the "index" extra picks the tab, clamped by [TabSelector].
 */
class MainGameActivity : AppCompatActivity() {

    /**
     * One main tab: its identifier in the [TabSelector], its title, and how its page is made.
     */
    private class MainTab(val identifier: Int, val titleRes: Int, val createPage: () -> Fragment)

    private val tabs = listOf(
        MainTab(TAB_MY_GAMES, R.string.main_tab_my_games) { MyGamesFragment() },
        MainTab(TAB_EXPLORE, R.string.main_tab_explore) { ExploreHomeFragment() }
    )

    private val tabSelector = TabSelector()
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialized = true
        setContentView(R.layout.activity_main_game)
        for (tab in tabs) {
            tabSelector.tabIdentifiers.add(tab.identifier)
        }
        // A recreated screen keeps the tab it had; a new one takes the tab its intent asks for.
        tabSelector.selectedIndex =
            savedInstanceState?.getInt(KEY_INDEX) ?: intent.getIntExtra(KEY_INDEX, 0)
        initTabLayout()
        showSelectedPage()
    }

    private fun initTabLayout() {
        tabLayout = findViewById(R.id.main_tab_layout)
        for (tab in tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.titleRes).setTag(tab.identifier), false)
        }
        // A single tab needs no tab bar.
        tabLayout.visibility = if (tabs.size <= 1) View.GONE else View.VISIBLE
        tabLayout.getTabAt(tabSelector.tabIdentifiers.indexOf(tabSelector.selectedTab))?.select()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelector.selectedIndex = tab.position
                showSelectedPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Shows the page of the selected tab, adding it on first use, and hides the other pages.
     */
    private fun showSelectedPage() {
        val selected = tabSelector.selectedTab
        val transaction = supportFragmentManager.beginTransaction()
        for (tab in tabs) {
            val tag = PAGE_TAG_PREFIX + tab.identifier
            val page = supportFragmentManager.findFragmentByTag(tag)
            if (tab.identifier == selected) {
                if (page == null) {
                    transaction.add(R.id.main_page_container, tab.createPage(), tag)
                } else {
                    transaction.show(page)
                }
            } else if (page != null) {
                transaction.hide(page)
            }
        }
        transaction.commit()
    }

    /**
     * Callers open this screen with SINGLE_TOP and CLEAR_TOP, so a running one gets the new "index"
     * here; an intent without it keeps the current tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra(KEY_INDEX)) {
            tabSelector.selectedIndex = intent.getIntExtra(KEY_INDEX, tabSelector.selectedIndex)
            // Selecting another tab shows its page through the tab listener.
            tabLayout.getTabAt(tabSelector.tabIdentifiers.indexOf(tabSelector.selectedTab))?.select()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_INDEX, tabSelector.selectedIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        initialized = false
    }

    companion object {
        const val TAB_MY_GAMES = 0
        const val TAB_EXPLORE = 1
        private const val KEY_INDEX = "index"
        private const val PAGE_TAG_PREFIX = "main_tab_"

        /**
         * True while a main screen exists (created and not yet destroyed); read through the
         * "HasMainGameActivity" router supplier.
         */
        @JvmField
        var initialized = false
    }
}
