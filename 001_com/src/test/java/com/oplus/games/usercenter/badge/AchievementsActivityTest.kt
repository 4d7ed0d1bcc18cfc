package com.oplus.games.usercenter.badge

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The achievements screen opened by its route shows the achievement the local explore server sent. */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {

    @Test
    fun theRouteOpensTheAchievementsWithAServedMedal() {
        System.setProperty("games.channel", "1")
        val page = AchievementPageDto().apply {
            medalDtos = listOf(MedalDto().apply { medalName = "Served medal"; medalLevel = 3; picUrl = ""; win = 1 })
        }
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page))
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/achievements", "user_id=42"), null))
            val started = shadowOf(app).nextStartedActivity
            assertEquals(AchievementsActivity::class.java.name, started.component!!.className)
            val intent = Intent(app, AchievementsActivity::class.java).putExtras(started.extras!!)
            val activity = Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()

            val group = activity.findViewById<ViewGroup>(ExploreResources.Id.achievement_layout)!!
                .findViewById<ViewGroup>(ExploreResources.Id.group)!!
            val name = ((group.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
            val deadline = System.currentTimeMillis() + 15000
            while (name.text.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            assertEquals(server.paths.toString(), "Served medal", name.text.toString())
        } finally {
            server.stop()
        }
    }
}
