package com.oplus.games.explore.inbox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.heytap.global.community.dto.res.BusinessRecordPageHead
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.UserDto
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExpJumpHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The users who liked a post (/exp/inbox/like_list): the local explore server's first page comes
 * back empty, and the list shows its no-content hint without the retry button.
 */
@RunWith(RobolectricTestRunner::class)
class LikeCollectionUserListFragmentTest {

    @Test
    fun emptyFirstPageShowsTheNoContentHint() {
        System.setProperty("games.channel", "1")
        val server = ExploreTestServer(mapOf("/games/userspace/business/praise/page" to
            PageResponseDto<UserDto, BusinessRecordPageHead>(emptyList(), true).apply { code = 200 }))
        try {
            ApplicationInitMain.app = RuntimeEnvironment.getApplication()
            val intent = Intent(RuntimeEnvironment.getApplication(), InboxUserListActivity::class.java)
                .putExtra(ExpJumpHandler.PARAM_ALL, bundleOf("businessId" to "7", "pageType" to "1"))
            val activity = Robolectric.buildActivity(InboxUserListActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()

            val hint = activity.findViewById<TextView>(R.id.exp_state_hint)!!
            val empty = activity.getString(R.string.exp_draft_no_content)
            val deadline = System.currentTimeMillis() + 10000
            while (hint.text.toString() != empty && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(empty, hint.text.toString())

            assertEquals(View.GONE, activity.findViewById<View>(R.id.exp_state_btn)!!.visibility)
        } finally {
            server.stop()
        }
    }
}
