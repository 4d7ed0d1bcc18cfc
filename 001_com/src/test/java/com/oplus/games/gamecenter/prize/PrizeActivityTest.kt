package com.oplus.games.gamecenter.prize

import android.content.Intent
import android.os.Looper
import android.view.View
import app.explore.binding.CenterPrizeItemBinding
import com.heytap.global.community.dto.res.detail.GameExpendInfoDto
import com.heytap.global.community.dto.res.detail.GamePrizeDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.remote.net.ExploreUrls
import config.ServerConfig
import org.junit.Assert.assertEquals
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
 * A prize tag's link opens the prize's games; the explore server of the test channel is not there
 * (a closed port), so the prize does not load and the screen says that it has no game; the local
 * explore server answers the prize's games, which the screen lists.
 */
@RunWith(RobolectricTestRunner::class)
class PrizeActivityTest {

    @Test
    fun thePrizeRouteOpensThePrizeAndShowsEmptyWhenItFails() {
        System.setProperty("games.channel", "1")
        val closed = ServerSocket(0).use { it.localPort }
        ExploreUrls.setTestHost("localhost:$closed")
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/prize", "prizeTagId=7"), null))
            val started = shadowOf(app).nextStartedActivity
            assertEquals(PrizeActivity::class.java.name, started.component!!.className)
            val intent = Intent(app, PrizeActivity::class.java).putExtras(started.extras!!)
            val activity = Robolectric.buildActivity(PrizeActivity::class.java, intent).setup().get()

            val deadline = System.currentTimeMillis() + 10000
            while (activity.binding.tvEmpty.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            assertEquals(View.VISIBLE, activity.binding.tvEmpty.visibility)
            assertEquals(0, activity.adapter.itemCount)
        } finally {
            ExploreUrls.setTestHost(ServerConfig.getHost())
        }
    }

    @Test
    fun thePrizeRouteShowsTheGamesThatTheServerSent() {
        System.setProperty("games.channel", "1")
        val prize = GamePrizeDto().apply {
            prizeTagId = 7L
            prizeName = "Served prize"
            gameExpendInfoDtos = listOf(GameExpendInfoDto().apply { pkgName = "com.example.game"; appName = "Served game" })
        }
        val server = ExploreTestServer(mapOf("/games/prize/list" to prize))
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/prize", "prizeTagId=7"), null))
            val intent = Intent(app, PrizeActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)
            val activity = Robolectric.buildActivity(PrizeActivity::class.java, intent).setup().get()

            val list = activity.binding.prizeList
            val deadline = System.currentTimeMillis() + 10000
            while (activity.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals(server.paths.toString(), "Served prize", activity.binding.tvFolderTitle.text.toString())
            assertEquals(View.GONE, activity.binding.tvEmpty.visibility)
            assertEquals(1, list.childCount)
            assertEquals("Served game", CenterPrizeItemBinding.bind(list.getChildAt(0)).tvPkgName.text.toString())
        } finally {
            server.stop()
        }
    }
}
