package com.oplus.games.usercenter.badge

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.oplus.games.explore.ExploreResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The badge pop-up shows the badge handed to it as JSON; a badge not won yet says so, and with no
 * one signed in the owner's switch panel stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeDialogActivityTest {

    @Test
    fun aBadgeFromItsJsonIsShownAndNotWonYet() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BadgeDialogActivity::class.java)
            .putExtra("badge_json", """{"nameTranslateKey":"Explorer","descTranslateKey":"Played ten games","picUrl":"","win":0}""")
            .putExtra("badge_id", "7")
            .putExtra("user_id", "42")
        val activity = Robolectric.buildActivity(BadgeDialogActivity::class.java, intent).setup().get()

        assertEquals("Explorer", activity.findViewById<TextView>(ExploreResources.Id.tv_badge_title)!!.text.toString())
        assertEquals("Played ten games", activity.findViewById<TextView>(ExploreResources.Id.tv_badge_desc)!!.text.toString())
        assertEquals(
            activity.getString(ExploreResources.string.exp_badge_not_receive),
            activity.findViewById<TextView>(ExploreResources.Id.tv_badge_date)!!.text.toString()
        )
        assertEquals(View.GONE, activity.findViewById<View>(ExploreResources.Id.sw_panel)!!.visibility)
        // The owner's switch is named.
        assertEquals("Show this badge to others", activity.findViewById<TextView>(ExploreResources.Id.tv_showother)!!.text.toString())

        activity.findViewById<View>(ExploreResources.Id.img_close)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
