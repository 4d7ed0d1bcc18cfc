package com.oplus.games.gamecenter.detail.draft

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.nearme.common.util.AppUtil
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.db.DraftEntity
import com.oplus.games.explore.R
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
 * The drafts route lists the user's drafts from the explore database (the title without its
 * tags); in the edit mode a checked draft is deleted, from the list and from the database.
 */
@RunWith(RobolectricTestRunner::class)
class DraftActivityTest {

    @Test
    fun theDraftRouteListsTheUsersDraftsAndDeletesTheCheckedOne() {
        val app = RuntimeEnvironment.getApplication()
        AppUtil.setApplicationContext(app)
        val user = "draft-activity-user"
        val viewModel = DraftViewModel()
        viewModel.queryAllDraftSync(user).forEach { viewModel.saveDraftSync(it.apply { userId = "gone" }) }
        viewModel.saveDraftSync(DraftEntity(user, "<p>My title</p>", "body", "", "com.game", "Game", "", "", "", 1L))

        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/draft", "user_id=$user"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, DraftActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(DraftActivity::class.java, intent).setup().get()

        idleUntil { activity.adapter.itemCount == 1 }
        assertEquals(1, activity.adapter.itemCount)
        assertEquals(View.GONE, activity.binding.tvEmptyPage.visibility)
        val row = firstRow(activity)
        assertEquals("My title", row.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        activity.binding.imgAction.performClick()
        firstRow(activity).performClick()
        assertEquals(listOf(0), activity.adapter.selectedList)
        activity.binding.tvDelBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.adapter.itemCount)
        assertEquals(View.VISIBLE, activity.binding.tvEmptyPage.visibility)
        idleUntil { viewModel.queryAllDraftSync(user).isEmpty() }
        assertEquals(0, viewModel.queryAllDraftSync(user).size)
    }

    private fun firstRow(activity: DraftActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }
}
