package com.oplus.games.usercenter.badge

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.global.community.dto.res.achievement.ForumLevelDto
import com.heytap.global.community.dto.res.achievement.MedalDetailDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.global.community.dto.res.achievement.MedalGuideDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The achievements screen opened by its route shows the achievement the local explore server sent;
 * its "all" arrows open the user's badges, medals and community levels, and a medal's tap opens the
 * medal's pop-up, which show what the server sent.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsActivityTest {

    private val page = AchievementPageDto().apply {
        medalDtos = listOf(MedalDto().apply { id = 7; medalName = "Served #1 medal"; medalLevel = 3; picUrl = ""; win = 1 })
    }

    @Test
    fun theRouteOpensTheAchievementsWithAServedMedal() {
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page))
        try {
            val name = medalName(openAchievements())
            idleUntil { name.text.isNotEmpty() }
            assertEquals(server.paths.toString(), "Served #1 medal", name.text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun theOfficialArrowOpensTheServedBadges() {
        val badge = GameAchvDto().apply { nameTranslateKey = "Served badge"; picUrl = ""; win = 1 }
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page, "/games/achievement/v2/derail" to arrayListOf(badge)))
        try {
            val badges = openFromAchievements(BadgeActivity::class.java) { it.binding.imgOfficialArraw }
            idleUntil { "Served badge" in listTexts(badges.binding.recyclerView) }
            assertTrue(server.paths.toString(), "Served badge" in listTexts(badges.binding.recyclerView))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theAchievementArrowOpensThePagesMedals() {
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page))
        try {
            val medals = openFromAchievements(MedalActivity::class.java) { it.binding.imgAchievementArraw }
            idleUntil { "Served #1 medal LV 3" in listTexts(medals.binding.rec) }
            assertTrue(server.paths.toString(), "Served #1 medal LV 3" in listTexts(medals.binding.rec))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCommunityArrowOpensTheServedCommunityLevels() {
        val level = ForumLevelDto().apply { appName = "Served game"; latestThreadContent = "Latest thread" }
        val levels = PageResponseDto<ForumLevelDto, Any>(listOf(level), true).apply { code = ResponseCodeEnum.SUCCESS.code }
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page, "/games/achievement/v2/communityLevel/list" to levels))
        try {
            val list = openFromAchievements(CommunityListActivity::class.java) { it.binding.imgCommunityArraw }
            idleUntil { "Served game" in listTexts(list.binding.recyclerView) }
            assertTrue(server.paths.toString(), "Served game" in listTexts(list.binding.recyclerView))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aMedalsTapOpensItsServedLevel() {
        val level = MedalDetailDto().apply { medalName = "Served medal level"; medalLevel = 3; maxLevel = 5; picUrl = ""; win = 1 }
        val guide = MedalGuideDto().apply { detailDtoList = listOf(level) }
        val server = ExploreTestServer(mapOf("/games/achievement/v2/page" to page, "/games/achievement/v2/medal/detail" to guide))
        try {
            val pop = openFromAchievements(AchievementPopActivity::class.java) { medalItem(it).getChildAt(0) }
            assertEquals("7", pop.intent.getBundleExtra("parma_all")!!.getString("achieve_id"))
            idleUntil { pop.binding.achieveTitle.text.isNotEmpty() }
            assertEquals(server.paths.toString(), "Served medal level", pop.binding.achieveTitle.text.toString())
        } finally {
            server.stop()
        }
    }

    private fun openAchievements(): AchievementsActivity {
        System.setProperty("games.channel", "1")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/achievements", "user_id=42"), null))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, started.component!!.className)
        val intent = Intent(app, AchievementsActivity::class.java).putExtras(started.extras!!)
        return Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().get()
    }

    private fun medalName(activity: AchievementsActivity): TextView = medalItem(activity).getChildAt(1) as TextView

    /** The first medal's image, name and level. */
    private fun medalItem(activity: AchievementsActivity): ViewGroup {
        val group = activity.findViewById<ViewGroup>(ExploreResources.Id.achievement_layout)!!
            .findViewById<ViewGroup>(ExploreResources.Id.group)!!
        return (group.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
    }

    /** Opens the achievements of user 42, once its page is loaded taps [arrow], and opens the screen it starts. */
    private fun <T : Activity> openFromAchievements(screen: Class<T>, arrow: (AchievementsActivity) -> View): T {
        val achievements = openAchievements()
        val name = medalName(achievements)
        idleUntil { name.text.isNotEmpty() }
        arrow(achievements).performClick()
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        assertEquals("42", started.getBundleExtra("parma_all")!!.getString("user_id"))
        return Robolectric.buildActivity(screen, Intent(app, screen).putExtras(started.extras!!)).setup().get()
    }

    private fun listTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
