package com.oplus.games.gamecenter.detail

import android.content.Intent
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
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
 * with its two tabs (the game tab and the community tab) and the headers; the explore server is the
 * test channel's (none here), so no detail arrives.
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
        assertNotNull(detail.childFragmentManager.findFragmentByTag(ExpandedHeaderFragment::class.java.name))
        assertNotNull(detail.childFragmentManager.findFragmentByTag(FoldedHeaderFragment::class.java.name))
        assertEquals("com.example.game", (detail as GameDetailFragment).getStatMap()["pkg_name"])
    }
}
