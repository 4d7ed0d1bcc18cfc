package com.oplus.games.gamecenter.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import app.explore.binding.ExpandedHeaderBinding
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ScoreRankDetailDto
import com.heytap.global.community.dto.res.ScoreRankDto
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.ThreadListDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.heytap.global.community.dto.res.detail.DetailBaseDTO
import com.heytap.global.community.dto.res.detail.GameForumModuleDto
import com.heytap.global.community.dto.res.detail.GameRankDto
import com.heytap.global.community.dto.res.detail.GameRankMsgDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.heytap.global.community.dto.res.detail.PrizeTag
import app.explore.binding.GameRankItemBinding
import com.oplus.games.card.SimpleListActivity
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.idleUntil
import com.oplus.games.gamecenter.comment.CommentListFragment
import com.oplus.games.gamecenter.comment.card.CommentCardFactory
import com.oplus.games.gamecenter.detail.community.CommunityFragment
import com.oplus.games.gamecenter.detail.community.CommunityTabFragment
import com.oplus.games.gamecenter.detail.rank.GameRankFragment
import com.oplus.games.gamecenter.detail.rank.GameRankTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The game detail screen: its route opens it with the game's package, and it shows the detail page
 * with its two tabs (the game tab and the community tab, named in the header's tab bar) and the headers; the explore server is the
 * test channel's (none in the first test, so no detail arrives; the local explore server in the others:
 * the page shows its game, with the header's pictures asked by url, the empty review list's card, its
 * thread, and an instant game's rank).
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest {

    @Test
    fun theRouteOpensTheDetailWithItsTabs() {
        System.setProperty("games.channel", "1")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(GameDetailActivity::class.java.name, started.component!!.className)
        assertEquals("com.example.game", started.getStringExtra("pkg_name"))

        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)
        assertTrue(detail is GameDetailFragment)
        val pager = detail!!.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!
        assertEquals(2, pager.adapter!!.itemCount)
        val header = detail.childFragmentManager.findFragmentByTag(ExpandedHeaderFragment::class.java.name)
        assertNotNull(header)
        assertNotNull(detail.childFragmentManager.findFragmentByTag(FoldedHeaderFragment::class.java.name))
        // The header's tab bar names the pager's pages, and a tap on a tab shows its page.
        val tabs = ExpandedHeaderBinding.bind(header!!.requireView()).detailTabs
        assertEquals(listOf("Game", "Community"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals(1, pager.currentItem)
        assertEquals("com.example.game", (detail as GameDetailFragment).getStatMap()["pkg_name"])
    }

    @Test
    fun theDetailShowsTheGameAndAThreadThatTheServerSent() {
        System.setProperty("games.channel", "1")
        val detailDto = GamesDetailDTO().apply {
            detailBase = DetailBaseDTO().apply {
                title = "Served game"; pkgName = "com.example.game"
                iconUrl = "https://localhost/served-icon.png"; bgImageUrl = "https://localhost/served-cover.png"
            }
            // The community tab names its three forum modules after the detail's.
            gameForumModuleDtos = listOf("News", "Guides", "Chat").map { GameForumModuleDto().apply { moduleName = it } }
        }
        val threads = ThreadListDto().apply {
            isEnd = 1
            threadDtoList = listOf(ThreadDto().apply { tid = 21; title = "Served thread" })
        }
        val server = ExploreTestServer(mapOf("/games/review/wall/latest/detail" to detailDto,
            "/games/community/v2/thread/list" to threads,
            "/games/community/v1/review/page" to PageResponseDto<ReviewDto, Any>(emptyList(), true)))
        try {
            val detail = openDetail("/exp/game_detail", "pkg_name=com.example.game")
            val header = detail.childFragmentManager.findFragmentByTag(ExpandedHeaderFragment::class.java.name)!!
            val binding = ExpandedHeaderBinding.bind(header.requireView())
            idleUntil { binding.titleText.text.isNotEmpty() }
            assertEquals(server.paths.toString(), "Served game", binding.titleText.text.toString())
            // The icon and the cover are bound to Glide requests for the served urls.
            assertEquals("https://localhost/served-icon.png", glideModel(binding.coverIcon))
            assertEquals("https://localhost/served-cover.png", glideModel(binding.coverBg))
            // The game tab's review list says that the game has no review yet.
            fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }
            idleUntil { detail.all().filterIsInstance<CommentListFragment>().firstOrNull()?.adapter?.dataList?.isNotEmpty() == true }
            val reviews = detail.all().filterIsInstance<CommentListFragment>().first().adapter.dataList
            assertEquals(server.paths.toString(), listOf(CommentCardFactory.VIEW_TYPE_COMMENT_EMPTY), reviews.map { it.getViewType() })
            // The game tab's rating and own-review blocks are titled.
            assertEquals("Ratings and reviews", detail.requireActivity().findViewById<TextView>(R.id.tv_title_rating)!!.text.toString())
            assertEquals("My review", detail.requireActivity().findViewById<TextView>(R.id.tv_title_my_review)!!.text.toString())

            // The community is the detail's second tab; its first module lists the threads the server sent.
            detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)
            var row: View? = null
            idleUntil {
                val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
                val list = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.firstOrNull()
                    ?.takeIf { it.view != null }?.binding?.postList
                list?.layOut()
                row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tv_title) != null } }
                row != null
            }
            assertNotNull(server.paths.toString(), row)
            assertEquals("Served thread", row!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        } finally {
            server.stop()
        }
    }

    /** A game with fewer forum modules than the community's three tabs names the ones it has. */
    @Test
    fun aGameWithTwoForumModulesNamesTwoCommunityTabs() {
        System.setProperty("games.channel", "1")
        val detailDto = GamesDetailDTO().apply {
            detailBase = DetailBaseDTO().apply { title = "Served game"; pkgName = "com.example.game" }
            gameForumModuleDtos = listOf("News", "Guides").map { GameForumModuleDto().apply { moduleName = it } }
        }
        val server = ExploreTestServer(mapOf("/games/review/wall/latest/detail" to detailDto))
        try {
            val detail = openDetail("/exp/game_detail", "pkg_name=com.example.game")
            val header = detail.childFragmentManager.findFragmentByTag(ExpandedHeaderFragment::class.java.name)!!
            idleUntil { ExpandedHeaderBinding.bind(header.requireView()).titleText.text.isNotEmpty() }
            detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)
            var tabs: TabLayout? = null
            idleUntil {
                tabs = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
                    ?.view?.findViewById(ExploreResources.Id.exp_tab_layout)
                tabs?.tabCount == 3
            }
            assertEquals(listOf("News", "Guides", ""), (0 until 3).map { tabs!!.getTabAt(it)!!.text?.toString().orEmpty() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theRankRouteShowsThePlayerThatTheServerRanked() {
        System.setProperty("games.channel", "1")
        val detailDto = GamesDetailDTO().apply {
            detailBase = DetailBaseDTO().apply { title = "Served game"; pkgName = "com.example.game" }
        }
        val rank = ScoreRankDto().apply {
            total = 1
            scoreRankDetailDtoList = listOf(ScoreRankDetailDto().apply { num = 1; userName = "Served player"; score = 4200 })
        }
        val server = ExploreTestServer(mapOf("/games/review/wall/latest/detail" to detailDto,
            "/games/mini/rank/tops" to rank))
        try {
            // An instant game's detail (as My games opens it) has the community and the rank tabs.
            val detail = openDetail("/exp/game_detail/rank", "pkg_name=com.example.game&h5_games=1")
            detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)
            var row: View? = null
            idleUntil {
                // Lays out the detail as the window does, so that the rank tab's pages are attached.
                detail.requireView().layOut()
                val tab = detail.childFragmentManager.fragments.filterIsInstance<GameRankTabFragment>().firstOrNull()
                val list = tab?.childFragmentManager?.fragments?.filterIsInstance<GameRankFragment>()
                    // The global rank (the tab's first page); the area page is the same fragment's subclass.
                    ?.firstOrNull { it.javaClass == GameRankFragment::class.java }?.takeIf { it.view != null }?.binding?.rvPost
                list?.layOut()
                row = list?.takeIf { it.childCount > 0 }?.getChildAt(0)
                row != null
            }
            assertNotNull(server.paths.toString(), row)
            assertEquals("1. Served player", row!!.findViewById<TextView>(android.R.id.text1)!!.text.toString())
            assertEquals("4200", row!!.findViewById<TextView>(android.R.id.text2)!!.text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aPrizeTagsRankLinkOpensTheRankThatTheServerSent() {
        System.setProperty("games.channel", "1")
        val detailDto = GamesDetailDTO().apply {
            detailBase = DetailBaseDTO().apply { title = "Served game"; pkgName = "com.example.game" }
            prizeTags = listOf(PrizeTag().apply {
                tagType = 2; prizeName = "Top 10"; jumpUrl = RouterUrlBuilder.build("/exp/game_detail/rank_list", "id=5")
            })
        }
        val rank = GameRankDto().apply {
            rankName = "Served rank"; isEnd = true
            gameRankMsgDtos = listOf(GameRankMsgDto().apply { num = 1; title = "Ranked game"; pkgName = "com.example.ranked" })
        }
        val server = ExploreTestServer(mapOf("/games/review/wall/latest/detail" to detailDto, "/games/rank/list" to rank))
        try {
            val detail = openDetail("/exp/game_detail", "pkg_name=com.example.game")
            val header = detail.childFragmentManager.findFragmentByTag(ExpandedHeaderFragment::class.java.name)!!
            val prizes = ExpandedHeaderBinding.bind(header.requireView()).prizeList
            idleUntil { prizes.layOut(); prizes.childCount > 0 }
            prizes.getChildAt(0).performClick()

            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(SimpleListActivity::class.java.name, started.component!!.className)
            val list = Robolectric.buildActivity(SimpleListActivity::class.java, started).setup().get()
            idleUntil { list.adapter.itemCount > 0 }
            list.binding.listView.layOut()
            assertEquals(server.paths.toString(), "Served rank", list.binding.topTitleName.text.toString())
            assertEquals("Ranked game", GameRankItemBinding.bind(list.binding.listView.getChildAt(1)).gameTitle.text.toString())
        } finally {
            server.stop()
        }
    }

    private fun glideModel(view: View): Any? {
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) ?: return null
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    /** Opens the detail through its route, as the program does, and answers its page. */
    private fun openDetail(route: String, query: String): Fragment {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build(route, query), null))
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!
    }

    /** Lays the view out on a phone's screen, as the window does. */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }
}
