package com.oplus.gams.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.nearme.common.util.AppUtil
import com.oplus.gams.push.service.OPushService
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.inbox.InboxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import v5.PushOptions

/** A data message becomes a notification; tapping it opens the page it names, through the app's own action handler. */
@RunWith(RobolectricTestRunner::class)
class PushFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun push(json: String) {
        val service = Robolectric.setupService(OPushService::class.java)
        service.a(app, PushOptions().apply { content = json })
    }

    @Test
    fun messageIsShownAndItsTapOpensItsPage() {
        AppUtil.setApplicationContext(app)
        val page = RouterUrlBuilder.build("/exp/inbox", "")
        push("""{"id":7,"globalId":"g1","title":"Cup","content":"starts","jumpUrl":"$page"}""")
        val n = shadowOf(manager).getNotification(7)
        assertEquals("Cup", shadowOf(n).contentTitle)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(PushActionReceiver::class.java.name, tap.component!!.className)
        PushActionReceiver().onReceive(app, tap)
        assertEquals(InboxActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun expiredMessageIsNotShown() {
        push("""{"id":8,"title":"Old","endTime":1000}""")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
