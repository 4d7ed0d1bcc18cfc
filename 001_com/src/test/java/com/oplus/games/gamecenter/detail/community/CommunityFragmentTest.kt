package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.oplus.games.base.FooterLoadStateAdapter
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.remote.net.ExploreUrls
import config.ServerConfig
import com.oplus.games.gamecenter.detail.GameDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/**
 * The game detail's community tab: its first forum module asks the explore server for its threads,
 * page by page; the test channel's server is not there (a closed port), so the first page fails and the list shows
 * its empty footer, with no thread.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFragmentTest {

    @Test
    fun theCommunityRouteListsTheModuleThreadsAndShowsEmptyWhenThePageFails() {
        System.setProperty("games.channel", "1")
        // A port that nothing listens on: the explore requests are refused at once.
        val closed = ServerSocket(0).use { it.localPort }
        ExploreUrls.setTestHost("localhost:$closed")
        try {
            openTheCommunityTab()
        } finally {
            ExploreUrls.setTestHost(ServerConfig.getHost())
        }
    }

    private fun openTheCommunityTab() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail/community", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!
        // The community is the detail's second tab.
        detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)

        // The thread request runs off the main thread; its failure comes back through the main looper.
        var community: CommunityFragment? = null
        var footer: FooterLoadStateAdapter? = null
        val deadline = System.currentTimeMillis() + 10000
        while (footer?.showEmpty != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
            community = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.firstOrNull()
            footer = community?.view?.let {
                (community.binding.postList.adapter as ConcatAdapter).adapters[1] as FooterLoadStateAdapter
            }
        }
        assertNotNull(community)
        assertNotNull(footer)
        footer!!
        assertTrue(footer.showEmpty)
        assertEquals(0, community!!.adapter.itemCount)
        assertEquals(1, footer.itemCount)
    }
}
