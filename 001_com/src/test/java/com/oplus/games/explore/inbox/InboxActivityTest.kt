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
     * unread, the newest on top; the page is marked read up to the newest message, and every 30
     * seconds the messages after the newest are asked for. Back and a tap on a second account, one
     * with no messages, show that account's page with its no-content text.
     */
    @Test
    fun anAccountsMessagesShowTheirTextAndReadStateThenASecondAccountItsOwn() {
        System.setProperty("games.channel", "1")
        val sessions = PageResponseDto<OfficialV2Dto, OfficialPageHead>().apply {
            code = 200
            data = listOf(OfficialV2Dto().apply { id = 42L; officialName = "Patch notes"; unReadMsgNum = 1 },
                OfficialV2Dto().apply { id = 43L; officialName = "Events desk" })
        }
        val now = System.currentTimeMillis()
        fun message(id: Long, text: String, read: Int, createTime: Long) = SidebarMessageDto().apply {
            this.id = id
            this.createTime = createTime
            this.read = read
            sidebarInfo = SidebarInfoDto().apply { content = text }
        }
        // The server sends the newest first.
        val messages = PageResponseDto<MessageDto, MessagePageHead>(
            listOf(message(3001, "New season", 0, now - 60_000), message(3000, "Welcome", 1, now - 2 * 86_400_000L)), true)
            .apply { code = 200 }
        val answers = mutableMapOf<String, Any>("/games/message/v2/sessions" to sessions, "/games/message/v2/messages" to messages)
        val server = ExploreTestServer(answers)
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
            fun shown() = activity.supportFragmentManager.findFragmentById(android.R.id.content)
            idleUntil { list().adapter!!.itemCount == 2 }
            list().getChildAt(0).performClick()
            idleUntil { shown() is MessageDetailFragment && list().adapter!!.itemCount == 2 }
            // The detail lays its list out from the bottom: the last row is the newest, on top.
            val newest = list().findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("New season", newest.findViewById<TextView>(R.id.inbox_adolesce_sidebar)!!.text.toString())
            assertEquals(View.VISIBLE, newest.findViewById<View>(R.id.inbox_adolesce_red_dot)!!.visibility)
            val read = list().findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Welcome", read.findViewById<TextView>(R.id.inbox_adolesce_sidebar)!!.text.toString())
            assertEquals(View.GONE, read.findViewById<View>(R.id.inbox_adolesce_red_dot)!!.visibility)
            assertTrue(newest.top < read.top)
            val bar = activity.findViewById<ExpTopBarLayout>(R.id.top_title)!!
            assertEquals(View.VISIBLE, bar.visibility)
            assertEquals("Patch notes", bar.title)

            idleUntil { "/games/message/v1/read" in server.paths }
            assertTrue(server.bodies["/games/message/v1/read"].orEmpty(), server.bodies["/games/message/v1/read"].orEmpty().contains("${now - 60_000}"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            idleUntil { "/games/message/v2/latest" in server.paths }
            assertTrue(server.queries.toString(), server.queries["/games/message/v2/latest"].orEmpty().contains("latestMessageId=3001"))

            answers["/games/message/v2/messages"] = PageResponseDto<MessageDto, MessagePageHead>(emptyList(), true).apply { code = 200 }
            activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { shown() is MessageFragment && list().adapter!!.itemCount == 2 }
            list().getChildAt(1).performClick()
            val hint = { shown()?.view?.findViewById<TextView>(R.id.exp_state_hint) }
            idleUntil { shown() is MessageDetailFragment && list().adapter!!.itemCount == 0 && hint()?.isShown == true }
            assertEquals("Events desk", bar.title)
            assertEquals(0, list().adapter!!.itemCount)
            assertEquals(app.getString(R.string.game_detail_no_content), hint()!!.text.toString())
        } finally {
            server.stop()
        }
    }
}
