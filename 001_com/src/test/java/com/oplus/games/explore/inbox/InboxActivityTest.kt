package com.oplus.games.explore.inbox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.global.community.dto.res.OfficialPageHead
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.MessagePageHead
import com.heytap.global.community.dto.res.message.MessageDto
import com.heytap.global.community.dto.res.message.OfficialV2Dto
import com.heytap.global.community.dto.res.message.SidebarInfoDto
import com.heytap.global.community.dto.res.message.SidebarMessageDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.idleUntil
import com.oplus.games.views.ExpTopBarLayout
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
            // The account list shows no top bar of its own (no title is set on it).
            assertEquals(View.GONE, activity.findViewById<View>(R.id.top_title)!!.visibility)
        } finally {
            server.stop()
        }
    }

    /**
     * A tap on an account opens its messages, each with the text the server sends and a dot while
     * unread; the page shown is marked read on the server, and new messages are asked for every 30
     * seconds.
     */
    @Test
    fun anAccountsMessagesShowTheirTextAndReadState() {
        System.setProperty("games.channel", "1")
        val sessions = PageResponseDto<OfficialV2Dto, OfficialPageHead>().apply {
            code = 200
            data = listOf(OfficialV2Dto().apply { id = 42L; officialName = "Game news"; unReadMsgNum = 1 })
        }
        val now = System.currentTimeMillis()
        fun message(id: Long, text: String, read: Int) = SidebarMessageDto().apply {
            this.id = id
            createTime = now - id * 60_000
            this.read = read
            sidebarInfo = SidebarInfoDto().apply { content = text }
        }
        val messages = PageResponseDto<MessageDto, MessagePageHead>(listOf(message(1, "New season", 0), message(2, "Welcome", 1)), true)
            .apply { code = 200 }
        val server = ExploreTestServer(mapOf("/games/message/v2/sessions" to sessions, "/games/message/v2/messages" to messages))
        try {
            val app = RuntimeEnvironment.getApplication()
            ApplicationInitMain.app = app
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/inbox", ""), null))
            val activity = Robolectric.buildActivity(InboxActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            fun list() = activity.findViewById<RecyclerView>(R.id.exp_recycle)!!.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            idleUntil { list().adapter!!.itemCount == 1 }
            list().getChildAt(0).performClick()
            idleUntil { activity.supportFragmentManager.findFragmentById(android.R.id.content) is MessageDetailFragment && list().adapter!!.itemCount == 2 }
            val newest = list().findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("New season", newest.findViewById<TextView>(R.id.inbox_adolesce_sidebar)!!.text.toString())
            assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.inbox_adolesce_red_dot)!!.visibility)
            val read = list().findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Welcome", read.findViewById<TextView>(R.id.inbox_adolesce_sidebar)!!.text.toString())
            assertEquals(View.GONE, read.findViewById<View>(R.id.inbox_adolesce_red_dot)!!.visibility)
            val bar = activity.findViewById<ExpTopBarLayout>(R.id.top_title)!!
            assertEquals(View.VISIBLE, bar.visibility)
            assertEquals("Game news", bar.title)

            idleUntil { "/games/message/v1/read" in server.paths }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            idleUntil { "/games/message/v2/latest" in server.paths }
            assertTrue(server.paths.toString(), "/games/message/v1/read" in server.paths && "/games/message/v2/latest" in server.paths)
        } finally {
            server.stop()
        }
    }
}
