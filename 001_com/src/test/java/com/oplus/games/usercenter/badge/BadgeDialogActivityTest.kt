package com.oplus.games.usercenter.badge

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.oplus.games.explore.ExploreResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The badge pop-up shows the badge handed to it as JSON; a badge not won yet says so, and with no
 * one signed in the owner's switch panel stays hidden; a switch request that fails leaves the switch
 * as it was.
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

    @Test
    fun aFailedSwitchRequestLeavesTheSwitchAsItWas() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BadgeDialogActivity::class.java)
            .putExtra("badge_json", """{"nameTranslateKey":"Explorer","picUrl":"","win":1,"isTurnOn":1}""")
            .putExtra("badge_id", "7")
            .putExtra("user_id", "42")
        val activity = Robolectric.buildActivity(BadgeDialogActivity::class.java, intent).setup().get()

        ViewModelProvider(activity)[BadgeViewModel::class.java].switchLiveData.value = false

        val switch = activity.findViewById<ImageView>(ExploreResources.Id.img_switch)!!
        assertEquals(ExploreResources.drawable.exp_badge_switch_on, shadowOf(switch.drawable).createdFromResId)
    }
}
