package com.oplus.games.gamecenter.comment

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.gamecenter.comment.card.ReviewCard
import com.oplus.games.gamecenter.detail.GameDetailActivity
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
 * A review's replies from the game detail: the game tab's review list shows a review as a card; a
 * tap on its text opens the reply page over the detail, headed by that review; its input row opens
 * the input dialog, and a reply typed there is sent to the explore server (here on this machine, which
 * answers neither the reply nor the reply pages, so both fail).
 */
@RunWith(RobolectricTestRunner::class)
class ReplyCommentFragmentTest {

    @Test
    fun aReviewTapOpensItsRepliesAndAReplyIsSent() {
        System.setProperty("games.channel", "1")
        val server = ExploreTestServer(emptyMap())
        try {
            openTheReplies()
            // The reply reached the server: its post carries the text typed.
            assertTrue(server.paths.toString(), server.bodies["/games/community/v1/review/leaf"].orEmpty().contains("Agreed"))
        } finally {
            server.stop()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun openTheReplies() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail", "pkg_name=com.example.game"), null))
        val started = shadowOf(app).nextStartedActivity
        val intent = Intent(app, GameDetailActivity::class.java).putExtras(started.extras!!)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }
        var list: CommentListFragment? = null
        idleUntil {
            list = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.all() }
                .filterIsInstance<CommentListFragment>().firstOrNull()?.takeIf { it.view != null }
            list != null
        }
        val reviews = list!!
        // A page of the review list as the server would send it: one review.
        reviews.adapter.dataList.add(ReviewCard().apply {
            rid = 42
            pkgName = "com.example.game"
            userName = "Ann"
            content = "A fine game"
        })
        reviews.adapter.notifyDataSetChanged()
        val recycler = reviews.binding.expGameCommentListRecycle
        val holder = reviews.adapter.createViewHolder(recycler, reviews.adapter.getItemViewType(0))
        reviews.adapter.bindViewHolder(holder, 0)
        val card = holder.itemView
        assertEquals("Ann", card.findViewById<TextView>(ExploreResources.Id.comment_user_name)!!.text.toString())

        card.findViewById<TextView>(ExploreResources.Id.comment_content)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val replies = activity.supportFragmentManager.fragments.filterIsInstance<ReplyCommentFragment>().single()
        // The page is headed by the review.
        assertEquals(42L, (replies.adapter.dataList.first() as ReviewCard).rid)

        replies.binding.expReplyEdit.editText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = replies.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) as InputDialogFragment
        val root = dialog.dialog!!.findViewById<android.view.View>(ExploreResources.Id.et_content) as android.widget.EditText
        root.setText("Agreed")
        dialog.dialog!!.findViewById<TextView>(ExploreResources.Id.dialogOK)!!.performClick()
        // The reply is sent; the closed server fails it.
        idleUntil { replies.viewModel.requestState.value == 2 }
        assertEquals(2, replies.viewModel.requestState.value)
        assertNotNull(replies.viewModel.rootComment.value)
    }
}
