package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.ThreadListDto
import com.oplus.games.base.FooterLoadStateAdapter
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.remote.net.ExploreUrls
import config.ServerConfig
import com.oplus.games.gamecenter.detail.GameDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.heytap.cdo.component.service.ServiceRegistry
import com.nearme.network.INetRequestEngine
import com.nearme.network.extend.NetEngineComponent
import org.junit.Before

/**
 * The game detail's community tab: its first forum module asks the explore server for its threads,
 * page by page. The local explore server answers two pages, and the list shows the first page's
 * thread, asks for the next page and shows its thread below; a module of one thread shows it with no
 * empty text; where the server is not there (a closed port) the first page fails and the list shows its
 * empty footer, with no thread.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFragmentTest {

    /** The router's registrations outlive a test: the app's own network engine, as the generated init puts it. */
    @Before
    fun theAppsEngine() {
        ServiceRegistry.register(INetRequestEngine::class.java, "default_service_key", NetEngineComponent::class.java, true)
    }

    @Test
    fun theCommunityRouteListsTheModuleThreadsPageByPage() {
        System.setProperty("games.channel", "1")
        val pages = ArrayDeque(listOf(
            ThreadListDto().apply { isEnd = 0; threadDtoList = listOf(ThreadDto().apply { tid = 31; title = "First thread" }) },
            ThreadListDto().apply { isEnd = 1; threadDtoList = listOf(ThreadDto().apply { tid = 32; title = "Second thread" }) }))
        // The server answers the thread list's pages in turn (the last one again if asked once more).
        val answers = object : HashMap<String, Any>() {
            override fun get(key: String): Any? = if (key != THREADS) super.get(key) else synchronized(pages) {
                if (pages.size > 1) pages.removeFirst() else pages.first()
            }
        }
        val server = ExploreTestServer(answers)
        try {
            // The tab's modules (each a list of its own) ask in turn; the list that was answered
            // first shows that page's thread, asks for the next page and shows its thread below.
            var paged: CommunityFragment? = null
            openTheCommunityTab { modules ->
                paged = modules.firstOrNull { titlesOf(it) == listOf("First thread", "Second thread") }
                paged != null
            }
            assertNotNull(server.paths.toString(), paged)
            assertTrue(server.paths.count { it == THREADS } >= 2)
            assertEquals(2, paged!!.adapter.itemCount)
            assertFalse(footerOf(paged!!).showEmpty)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aModuleWithOneThreadShowsItWithoutTheEmptyText() {
        System.setProperty("games.channel", "1")
        val server = ExploreTestServer(mapOf(THREADS to ThreadListDto().apply {
            isEnd = 1; threadDtoList = listOf(ThreadDto().apply { tid = 33; title = "Only thread" })
        }))
        try {
            val module = openTheCommunityTab { modules -> titlesOf(modules[0]) == listOf("Only thread") && footerOf(modules[0]).itemCount == 1 }[0]
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(server.paths.toString(), listOf("Only thread"), titlesOf(module))
            assertFalse(footerOf(module).showEmpty)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCommunityRouteListsTheModuleThreadsAndShowsEmptyWhenThePageFails() {
        System.setProperty("games.channel", "1")
        // A port that nothing listens on: the explore requests are refused at once.
        val closed = ServerSocket(0).use { it.localPort }
        ExploreUrls.setTestHost("localhost:$closed")
        try {
            val community = openTheCommunityTab { modules -> footerOf(modules[0]).showEmpty }[0]
            val footer = footerOf(community)
            assertTrue(footer.showEmpty)
            assertEquals(0, community.adapter.itemCount)
            assertEquals(1, footer.itemCount)
        } finally {
            ExploreUrls.setTestHost(ServerConfig.getHost())
        }
    }

    private fun footerOf(community: CommunityFragment) =
        (community.binding.postList.adapter as ConcatAdapter).adapters[1] as FooterLoadStateAdapter

    /** Lays the module's list out and gives the titles of its rows. */
    private fun titlesOf(community: CommunityFragment): List<String> {
        val list = community.binding.postList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    /**
     * Opens the community route and idles until [done] holds for the community tab's module lists
     * (the first module first); gives those lists.
     */
    private fun openTheCommunityTab(done: (List<CommunityFragment>) -> Boolean): List<CommunityFragment> {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail/community", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val detail: Fragment = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!
        // The community is the detail's second tab.
        detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)

        // The thread requests run off the main thread; their pages come back through the main looper.
        var modules = emptyList<CommunityFragment>()
        val deadline = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
            modules = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.filter { it.view != null }
                ?.sortedBy { it.arguments?.getInt(CommunityTabFragment.PAGE_INDEX) } ?: emptyList()
            if (modules.isNotEmpty() && done(modules)) break
        }
        assertTrue(modules.isNotEmpty())
        return modules
    }

    private companion object {
        const val THREADS = "/games/community/v2/thread/list"
    }
}
