package com.oplus.games.gamecenter.detail.community

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.ThreadListDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.idleUntil
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.heytap.cdo.component.service.ServiceRegistry
import com.nearme.network.INetRequestEngine
import com.nearme.network.extend.NetEngineComponent
import org.junit.Before

/**
 * The game detail's community tab (the route `/exp/game_detail/community`): the page of threads that
 * the local explore server sends shows each thread as a row; the row's upvote counts it, selects it
 * and reaches the server, and a moderator's delete (with a reason) reaches the server, whose success
 * removes the row.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityThreadRowTest {

    /** The router's registrations outlive a test: the app's own network engine, as the generated init puts it. */
    @Before
    fun theAppsEngine() {
        ServiceRegistry.register(INetRequestEngine::class.java, "default_service_key", NetEngineComponent::class.java, true)
    }

    private var server: ExploreTestServer? = null

    /** The local explore server: the thread list's one page holds [thread]; upvotes and deletions succeed. */
    private fun serve(thread: ThreadDto): ExploreTestServer {
        System.setProperty("games.channel", "1")
        val page = ThreadListDto().apply { isEnd = 1; threadDtoList = listOf(thread) }
        return ExploreTestServer(mapOf(THREADS to page, UP to true, DELETE to true)).also { server = it }
    }

    @After
    fun stopServer() {
        server?.stop()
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

    /** Idles until the module's list shows the served thread; gives the thread's row. */
    private fun rowOf(fragment: CommunityFragment): View {
        var row: View? = null
        idleUntil {
            val list = fragment.binding.postList
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.iv_more) != null }
            row != null
        }
        assertNotNull(server!!.paths.toString(), row)
        return row!!
    }

    @Test
    fun aThreadShowsAsARowAndItsUpvoteCountsIt() {
        val server = serve(ThreadDto().apply { tid = 11; ups = 5; title = "Hello" })
        val (_, fragment) = openTheCommunityTab()
        val row = rowOf(fragment)
        assertEquals("Hello", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        row.findViewById<View>(R.id.vs_greet)!!.performClick()
        // The count is shown through the app's compact number format ("6 ").
        assertEquals("6", row.findViewById<TextView>(R.id.tv_great_num)!!.text.toString().trim())
        assertTrue(row.findViewById<ImageView>(R.id.iv_great_img)!!.isSelected)
        assertTrue(fragment.adapter.getItem(0)!!.isUped)
        // The upvote reaches the server.
        idleUntil { server.paths.contains(UP) }
        assertTrue(server.paths.toString(), server.paths.contains(UP))
    }

    @Test
    fun aModeratorDeletesAThreadOnlyWithAReason() {
        val server = serve(ThreadDto().apply { tid = 12; title = "Off topic"; pkgName = "com.example.game" })
        val (activity, fragment) = openTheCommunityTab()
        val row = rowOf(fragment)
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
        // The server takes it: the row is removed.
        idleUntil { fragment.adapter.itemCount == 0 }
        assertTrue(server.bodies[DELETE].orEmpty(), server.bodies[DELETE].orEmpty().contains("Spam"))
        assertEquals(0, fragment.adapter.itemCount)
        assertEquals(app().getString(R.string.exp_moderator_delete_post_success), ShadowToast.getTextOfLatestToast())
    }

    private fun app() = RuntimeEnvironment.getApplication()

    private companion object {
        const val THREADS = "/games/community/v2/thread/list"
        const val UP = "/games/community/v1/thread/up"
        const val DELETE = "/games/community/v2/thread/del"
    }
}
