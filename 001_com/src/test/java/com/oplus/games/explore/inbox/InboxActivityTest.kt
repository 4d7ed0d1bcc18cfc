package com.oplus.games.explore.inbox

import android.content.Intent
import android.os.Looper
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ApplicationInitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox route (My games' notifications menu) opens the inbox screen, which shows the official accounts' list. */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {

    @Test
    fun theRouteOpensTheMessageList() {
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
    }
}
