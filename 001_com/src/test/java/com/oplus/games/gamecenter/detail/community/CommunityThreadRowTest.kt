package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.viewpager2.widget.ViewPager2
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.gamecenter.detail.GameDetailActivity
import config.ServerConfig
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/**
 * The game detail's community tab (the route `/exp/game_detail/community`): a page of the module's
 * threads shows each thread as a row, and the row's upvote counts it and selects it (the upvote
 * request goes to the explore server of the test channel, here a closed port).
 */
@RunWith(RobolectricTestRunner::class)
class CommunityThreadRowTest {

    @Before
    fun closedServer() {
        System.setProperty("games.channel", "1")
        val closed = ServerSocket(0).use { it.localPort }
        ExploreUrls.setTestHost("localhost:$closed")
    }

    @After
    fun restoreServer() {
        ExploreUrls.setTestHost(ServerConfig.getHost())
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun aThreadShowsAsARowAndItsUpvoteCountsIt() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail/community", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!
        detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)
        var community: CommunityFragment? = null
        idleUntil {
            val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
            community = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.firstOrNull()
            community?.view != null
        }
        val fragment = community!!
        // The module's page as the thread list hands it over: one thread, with the load states of
        // a page that ends the list (a page without load states leaves the failed first page's).
        val thread = ThreadDto().apply { tid = 11; ups = 5; title = "Hello" }
        val loaded = LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))
        fragment.launch { fragment.adapter.submitData(PagingData.from(listOf(thread), loaded)) }
        var row: View? = null
        idleUntil {
            val list = fragment.binding.postList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.iv_more) != null }
            row != null
        }
        assertNotNull(row)
        assertEquals("Hello", row!!.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        row!!.findViewById<View>(R.id.vs_greet)!!.performClick()
        // The count is shown through the app's compact number format ("6 ").
        assertEquals("6", row!!.findViewById<TextView>(R.id.tv_great_num)!!.text.toString().trim())
        assertTrue(row!!.findViewById<ImageView>(R.id.iv_great_img)!!.isSelected)
        assertTrue(thread.isUped)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
