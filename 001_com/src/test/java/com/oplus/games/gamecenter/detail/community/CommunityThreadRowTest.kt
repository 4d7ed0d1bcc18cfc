package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.R
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.GameDetailViewModel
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
import org.robolectric.shadows.ShadowToast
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
        idleUntil {
            val tab = detail.childFragmentManager.fragments.filterIsInstance<CommunityTabFragment>().firstOrNull()
            community = tab?.childFragmentManager?.fragments?.filterIsInstance<CommunityFragment>()?.firstOrNull()
            community?.view != null
        }
        return activity to community!!
    }

    /**
     * Hands [thread] to the module's list as the thread list hands over a page: with the load
     * states of a page that ends the list (a page without load states keeps the failed first
     * page's); gives the thread's row.
     */
    private fun showThread(fragment: CommunityFragment, thread: ThreadDto): View {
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
        return row!!
    }

    @Test
    fun aThreadShowsAsARowAndItsUpvoteCountsIt() {
        val (_, fragment) = openTheCommunityTab()
        val thread = ThreadDto().apply { tid = 11; ups = 5; title = "Hello" }
        val row = showThread(fragment, thread)
        assertEquals("Hello", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        row.findViewById<View>(R.id.vs_greet)!!.performClick()
        // The count is shown through the app's compact number format ("6 ").
        assertEquals("6", row.findViewById<TextView>(R.id.tv_great_num)!!.text.toString().trim())
        assertTrue(row.findViewById<ImageView>(R.id.iv_great_img)!!.isSelected)
        assertTrue(thread.isUped)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aModeratorDeletesAThreadOnlyWithAReason() {
        val (activity, fragment) = openTheCommunityTab()
        val row = showThread(fragment, ThreadDto().apply { tid = 12; title = "Off topic"; pkgName = "com.example.game" })
        // The game's detail says that the user moderates it (read when the menu opens).
        val detailModel = ViewModelProvider(activity).get(GameDetailViewModel::class.java)
        (detailModel.gameDetail as MutableLiveData<GamesDetailDTO>).value = GamesDetailDTO().apply { isCanManage = true }

        row.findViewById<View>(R.id.iv_more)!!.performClick()
        val menu = fragment.morePopup!!.contentView.findViewById<RecyclerView>(R.id.exp_community_popup_window_more2_recyclerView)!!
        menu.measure(0, 0)
        menu.layout(0, 0, 400, 400)
        // A moderator's menu: classify, pin to top, delete.
        assertEquals(3, menu.adapter!!.itemCount)
        menu.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = fragment.parentFragmentManager.fragments.filterIsInstance<InputDialogFragment>().single()
        val ok = dialog.dialog!!.findViewById<TextView>(ExploreResources.Id.dialogOK)!!
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No reason: nothing is sent and the dialog stays.
        assertEquals(app().getString(R.string.exp_moderator_reason_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.dialog!!.isShowing)

        dialog.dialog!!.findViewById<EditText>(ExploreResources.Id.et_content)!!.setText("Spam")
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The deletion is sent with the reason, and the dialog closes.
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }

    private fun app() = RuntimeEnvironment.getApplication()
}
