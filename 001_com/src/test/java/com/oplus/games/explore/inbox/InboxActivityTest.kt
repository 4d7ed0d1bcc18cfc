package com.oplus.games.explore.inbox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.global.community.dto.res.OfficialPageHead
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.message.OfficialV2Dto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The inbox route (My games' notifications menu) opens the inbox screen, which lists the official
 * accounts that the explore server (here on this machine) answers.
 */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {

    @Test
    fun theRouteOpensTheMessageList() {
        System.setProperty("games.channel", "1")
        val sessions = PageResponseDto<OfficialV2Dto, OfficialPageHead>().apply {
            code = 200
            data = listOf(OfficialV2Dto().apply { id = 42L; officialName = "Game news"; unReadMsgNum = 2 })
        }
        val server = ExploreTestServer(mapOf("/games/message/v2/sessions" to sessions))
        try {
            val app = RuntimeEnvironment.getApplication()
            ApplicationInitMain.app = app
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/inbox", ""), null))
            val started = shadowOf(app).nextStartedActivity
            assertNotNull(started)
            assertEquals(InboxActivity::class.java.name, started.component!!.className)

            val intent = Intent(app, InboxActivity::class.java).putExtras(started.extras ?: android.os.Bundle())
            val activity = Robolectric.buildActivity(InboxActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is MessageFragment)

            val list = activity.findViewById<RecyclerView>(R.id.exp_recycle)!!
            val deadline = System.currentTimeMillis() + 15000
            while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            assertEquals(server.paths.toString(), 1, list.adapter!!.itemCount)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            assertEquals("Game news", list.getChildAt(0).findViewById<TextView>(R.id.inbox_message_title)!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
