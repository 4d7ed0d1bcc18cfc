package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import com.oplus.games.views.commuintyclassifyddialog.CommunityClassifyDialog
import config.ServerConfig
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
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket
import java.time.Duration

/**
 * The community tab's thread actions on a row of its list: the upvote (the count and the icon
 * follow the state asked for, the request goes to the explore server) and, for a moderator of the
 * game, the "more" menu's classify dialog. The test channel's server is a closed port.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityThreadActionsTest {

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

    @Test
    fun theUpvoteOfARowCountsAndSelectsIt() {
        val (_, community) = openTheCommunityTab()
        val row = showThread(community, ThreadDto().apply { tid = 11; ups = 5; title = "Hello" })

        row.findViewById<android.view.View>(R.id.vs_greet)!!.performClick()
        assertEquals("6", row.findViewById<TextView>(R.id.tv_great_num)!!.text.toString())
        assertTrue(row.findViewById<ImageView>(R.id.iv_great_img)!!.isSelected)
    }

    @Test
    fun aModeratorClassifiesAThreadFromTheMoreMenu() {
        val (activity, community) = openTheCommunityTab()
        val row = showThread(community, ThreadDto().apply { tid = 12; title = "Sort me"; pkgName = "com.example.game" })
        // The game's detail says that the user moderates it (read when the menu opens).
        val detailModel = ViewModelProvider(activity).get(GameDetailViewModel::class.java)
        (detailModel.gameDetail as MutableLiveData<GamesDetailDTO>).value = GamesDetailDTO().apply { isCanManage = true }

        row.findViewById<android.view.View>(R.id.iv_more)!!.performClick()
        val popup = community.morePopup!!
        assertTrue(popup.isShowing)
        val menu = popup.contentView.findViewById<RecyclerView>(R.id.exp_community_popup_window_more2_recyclerView)!!
        menu.measure(0, 0)
        menu.layout(0, 0, 400, 400)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CommunityClassifyDialog)
        assertTrue(dialog.isShowing)
        assertEquals(dialog, community.currentClassifyDialog())
    }

    private fun openTheCommunityTab(): Pair<GameDetailActivity, CommunityFragment> {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail/community", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container)!!
        detail.requireView().findViewById<ViewPager2>(ExploreResources.Id.vp_detail)!!.setCurrentItem(1, false)
        var community: CommunityFragment? = null
        val deadline = System.currentTimeMillis() + 10000
        while (community?.view == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
            community = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.firstOrNull()
        }
        assertNotNull(community?.view)
        return activity to community!!
    }

    /** Puts [thread] into the module's list in place of the failed first page, and gives its row. */
    private fun showThread(community: CommunityFragment, thread: ThreadDto): android.view.View {
        community.adapter.submitDataWithLifecycle(community.viewLifecycleOwner.lifecycle, PagingData.from(listOf(thread)))
        var row: android.view.View? = null
        val deadline = System.currentTimeMillis() + 10000
        while ((row == null || community.adapter.itemCount != 1) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val list = community.binding.postList
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<android.view.View>(R.id.iv_more) != null }
        }
        assertEquals(1, community.adapter.itemCount)
        return row!!
    }
}
