package com.oplus.games.explore.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.ExploreCardBinding
import app.explore.binding.GameRecommendItemBinding
import com.heytap.cdo.card.domain.dto.ReviewAppCardDto
import com.heytap.cdo.card.domain.dto.ReviewAppDto
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto
import com.heytap.cdo.card.domain.dto.games.ThreadListCardDto
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.UserDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.heytap.global.community.dto.res.comment.ReviewJumpPageHead
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto
import com.heytap.global.dynamic.client.dto.struct.ModuleConfigDto
import com.heytap.global.dynamic.client.dto.struct.ViewConfigDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.card.ExploreCardData
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.idleUntil
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.gamecenter.comment.ReplyCommentFragment
import com.oplus.games.gamecenter.comment.card.ReplyCard
import com.oplus.games.gamecenter.comment.card.ReviewCard
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.GameDetailFragment
import com.oplus.games.ui.main.MainGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The main screen's second tab (the "/main/home" route with index 1) is the explore home: it asks the explore server (here on this
 * machine, over HTTPS) for the bar structure, shows its main tab and that tab's card page (a thread
 * row and a review).
 */
@RunWith(RobolectricTestRunner::class)
class ExploreHomeFragmentTest {

    @Test
    fun theExploreTabShowsTheCardThatTheServerServed() {
        System.setProperty("games.channel", "1")
        val bar = BarWrapperDto().apply {
            modules = listOf(ModuleConfigDto().apply {
                code = 20
                views = listOf(ViewConfigDto().apply {
                    pageType = 2
                    viewId = 5
                    title = "Home"
                    path = "/games/dynamic/v2/explore/home"
                    isDefault = true
                })
            })
        }
        val page = ViewLayerWrapDto().apply {
            isEnd = 1
            pageKey = "home"
            cards = listOf(ThreadListCardDto().apply {
                code = 3118
                threads = listOf(ThreadDto().apply { title = "Served thread" })
            }, ReviewAppCardDto().apply {
                code = 3125
                reviewAppDto = ReviewAppDto().apply { content = "Served review" }
            })
        }
        val server = ExploreTestServer(mapOf("/games/config/v2/struct" to bar, "/games/dynamic/v2/explore/home" to page))
        // A review with its game on top shows the game's picture, which it asks of the server.
        page.cards = page.cards + ReviewAppCardDto().apply {
            code = 3126
            reviewAppDto = ReviewAppDto().apply { rid = 9; content = "Top review"; resourceBgImageUrl = ExploreUrls.baseUrl + "/game-bg.png" }
        }
        try {
            val app = RuntimeEnvironment.getApplication()
            ApplicationInitMain.app = app
            // Back from a game's detail page opens "/main/home" with index 1.
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/main/home", "index=1"), null))
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainGameActivity::class.java.name, started.component!!.className)
            val activity = Robolectric.buildActivity(MainGameActivity::class.java, started).setup().get()

            var list: RecyclerView? = null
            val deadline = System.currentTimeMillis() + 15000
            while (System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                val home = activity.supportFragmentManager
                    .findFragmentByTag("main_tab_" + MainGameActivity.TAB_EXPLORE) as ExploreHomeFragment
                val cards = home.childFragmentManager.fragments.filterIsInstance<CardListFragment>().firstOrNull()
                if (cards?.adapter?.dataList?.any { it.code == 3118 } == true) {
                    list = cards.requireView().findViewById(R.id.exp_card_list)
                    break
                }
            }
            assertTrue(server.paths.toString(), list != null)
            list!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
            val line = row.getChildAt(0) as ViewGroup
            assertEquals("Served thread", ExploreCardBinding.bind(line.getChildAt(0)).exploreCardContentTitle.text.toString())
            val review = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Served review", GameRecommendItemBinding.bind(review).gameCommentContent.text.toString())
            idleUntil { "/game-bg.png.w1080-h610-q70.webp" in server.paths }
            assertTrue(server.paths.toString(), "/game-bg.png.w1080-h610-q70.webp" in server.paths)
            // The bar structure first, then the default tab's page (the red dots are asked for too).
            val asked = server.paths.toList()
            assertTrue(asked.indexOf("/games/config/v2/struct") in 0 until asked.indexOf("/games/dynamic/v2/explore/home"))
        } finally {
            server.stop()
        }
    }

    /**
     * A failed load shows in the explore tab with its retry: the bar (the home's state view), the
     * tab's first page (the list's state view) and a next page (the footer's retry), each loaded on
     * its retry once the server answers.
     */
    @Test
    fun aFailedLoadShowsItsRetry() {
        System.setProperty("games.channel", "1")
        val bar = homeTabBar()
        val page = ViewLayerWrapDto().apply {
            isEnd = 0
            pageKey = "home"
            cards = List(12) { ThreadListCardDto().apply { code = 3118; threads = listOf(ThreadDto().apply { title = "Thread $it" }) } }
        }
        // No explore server runs yet: the bar's load fails.
        val home = openExploreTab()
        val homeState = home.requireView().findViewById<View>(R.id.exp_pager_loading)!!
        idleUntil { homeState.findViewById<View>(R.id.exp_state_group)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, homeState.visibility)
        assertEquals(View.VISIBLE, homeState.findViewById<View>(R.id.exp_state_group)!!.visibility)

        val answers = ConcurrentHashMap<String, Any>()
        val server = ExploreTestServer(answers)
        try {
            answers["/games/config/v2/struct"] = bar
            homeState.findViewById<View>(R.id.exp_state_btn)!!.performClick()
            var cards: CardListFragment? = null
            idleUntil {
                cards = home.childFragmentManager.fragments.filterIsInstance<CardListFragment>().firstOrNull()
                "/home" in server.paths && cards?.view?.findViewById<View>(R.id.exp_state_group)?.visibility == View.VISIBLE
            }
            assertEquals(View.GONE, homeState.visibility)
            val list = cards!!.requireView()
            assertEquals(View.VISIBLE, list.findViewById<View>(R.id.exp_state_group)!!.visibility)

            answers["/home"] = page
            list.findViewById<View>(R.id.exp_state_btn)!!.performClick()
            idleUntil { cards!!.adapter.itemCount == 13 }
            assertEquals(View.GONE, list.findViewById<View>(R.id.exp_state_group)!!.visibility)

            // The next page fails: the footer shows its retry, which loads the page once served.
            answers.remove("/home")
            val recycler = list.findViewById<RecyclerView>(R.id.exp_card_list)!!
            fun layOut() {
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
                recycler.layout(0, 0, 1080, 400)
            }
            layOut()
            recycler.scrollBy(0, 100000)
            idleUntil { server.paths.count { it == "/home" } == 3 && (cards!!.adapter.dataList.last() as ExploreCardData).loadState == 3 }
            recycler.scrollToPosition(12)
            layOut()
            val retry = recycler.findViewHolderForAdapterPosition(12)!!.itemView.findViewById<View>(R.id.layout_error)!!
            assertEquals(View.VISIBLE, retry.visibility)
            answers["/home"] = page
            retry.performClick()
            idleUntil { cards!!.adapter.itemCount == 25 }
            assertEquals(25, cards!!.adapter.itemCount)
        } finally {
            server.stop()
        }
    }

    /** A tap on a feed review's text opens its replies over the game detail, headed by the review that the server sends. */
    @Test
    fun aReviewTapOpensItsRepliesOverTheGameDetail() {
        System.setProperty("games.channel", "1")
        val bar = homeTabBar()
        val page = ViewLayerWrapDto().apply {
            isEnd = 1
            pageKey = "home"
            cards = listOf(ReviewAppCardDto().apply {
                code = 3125
                reviewAppDto = ReviewAppDto().apply { rid = 42; pkgName = "com.example.game"; content = "Served review" }
            })
        }
        val root = ReviewDto().apply { rid = 42; content = "Served review"; user = UserDto().apply { name = "Ann" } }
        val reply = ReviewDto().apply { rid = 43; rootId = 42; parentId = 42; content = "Me too"; user = UserDto().apply { name = "Bob" } }
        val server = ExploreTestServer(mapOf("/games/config/v2/struct" to bar, "/home" to page,
            "/games/community/v1/review/page/leaf/jump" to PageResponseDto(listOf(reply), true, ReviewJumpPageHead().apply { this.root = root })))
        try {
            val home = openExploreTab()
            var cards: CardListFragment? = null
            idleUntil {
                cards = home.childFragmentManager.fragments.filterIsInstance<CardListFragment>().firstOrNull()
                cards?.adapter?.dataList?.any { it.code == 3125 } == true
            }
            val list = cards!!.requireView().findViewById<RecyclerView>(R.id.exp_card_list)!!
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            GameRecommendItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).gameCommentContent.performClick()

            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(GameDetailActivity::class.java.name, started.component!!.className)
            val detail = Robolectric.buildActivity(GameDetailActivity::class.java, started).setup().get()
            var replies: ReplyCommentFragment? = null
            idleUntil {
                replies = detail.supportFragmentManager.fragments.filterIsInstance<ReplyCommentFragment>().firstOrNull()
                replies?.adapter?.dataList?.any { it is ReplyCard && it.content == "Me too" } == true
            }
            assertTrue(server.paths.toString(), replies!!.adapter.dataList.any { it is ReplyCard && it.content == "Me too" })
            assertEquals("Ann", (replies!!.adapter.dataList.first() as ReviewCard).userName)
            assertTrue(detail.supportFragmentManager.fragments.any { it is GameDetailFragment })
        } finally {
            server.stop()
        }
    }

    /** The explore tab as the back path from a game's detail opens it ("/main/home" with index 1). */
    private fun openExploreTab(): ExploreHomeFragment {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/main/home", "index=1"), null))
        val activity = Robolectric.buildActivity(MainGameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity.supportFragmentManager
            .findFragmentByTag("main_tab_" + MainGameActivity.TAB_EXPLORE) as ExploreHomeFragment
    }

    /** A bar of one tab, its page at /home. */
    private fun homeTabBar() = BarWrapperDto().apply {
        modules = listOf(ModuleConfigDto().apply {
            code = 20
            views = listOf(ViewConfigDto().apply { pageType = 2; title = "Home"; path = "/home"; isDefault = true })
        })
    }
}
