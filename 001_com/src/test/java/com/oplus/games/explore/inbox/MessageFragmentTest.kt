package com.oplus.games.explore.inbox

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.CardAdapter
import com.oplus.common.entity.CardListState
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.R
import com.oplus.games.explore.card.ExploreCardConverter
import com.oplus.games.explore.inbox.card.OfficialCardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The inbox's official accounts: a listed account shows its name and unread count; a tap clears
 * its red dot and opens its messages (MessageDetailFragment) with the account's id and title.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    @Test
    fun tappingAnAccountClearsItsDotAndOpensItsMessages() {
        ApplicationInitMain.app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, MessageFragment()).commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.exp_recycle)!!
        val adapter = list.adapter as CardAdapter
        val account = OfficialCardData(42L, "", "Game news", 0L, 3)
        ExploreCardConverter.updateAdapter(adapter, CardListState(listOf(account)))
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        assertEquals("Game news", row.findViewById<TextView>(R.id.inbox_message_title)!!.text.toString())
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.inbox_message_num)!!.visibility)

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(account.hasRedDot)
        val detail = activity.supportFragmentManager.findFragmentById(container.id)
        assertTrue(detail is MessageDetailFragment)
        assertEquals(42L, detail!!.requireArguments().getLong("officialId"))
        assertEquals("Game news", detail.requireArguments().getString("officialTitle"))
        assertTrue(detail.requireArguments().getBoolean("have_red_dot"))
    }
}
