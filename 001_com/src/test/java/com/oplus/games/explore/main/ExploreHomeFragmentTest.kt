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
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto
import com.heytap.global.dynamic.client.dto.struct.ModuleConfigDto
import com.heytap.global.dynamic.client.dto.struct.ViewConfigDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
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
            // The bar structure first, then the default tab's page (the red dots are asked for too).
            val asked = server.paths.toList()
            assertTrue(asked.indexOf("/games/config/v2/struct") in 0 until asked.indexOf("/games/dynamic/v2/explore/home"))
        } finally {
            server.stop()
        }
    }
}
