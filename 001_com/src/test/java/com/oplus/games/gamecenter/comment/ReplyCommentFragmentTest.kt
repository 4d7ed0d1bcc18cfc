package com.oplus.games.gamecenter.comment

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.view.View
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.UserDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.dialog.InputDialogFragment
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.idleUntil
import com.oplus.games.gamecenter.comment.card.ReplyCard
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

/**
 * A review's replies from the game detail: the game tab's review list shows the review that the
 * local explore server sends as a card; a tap on its text opens the reply page over the detail,
 * headed by that review and listing the replies the server sends; its input row opens the input
 * dialog, and a reply typed there is posted to the server, which takes it (its id back), and the
 * replies load again. A reply deleted there is deleted on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyCommentFragmentTest {

    @Test
    fun aReviewTapOpensItsRepliesAndAReplyIsSent() {
        System.setProperty("games.channel", "1")
        val review = ReviewDto().apply {
            rid = 42
            pkgName = "com.example.game"
            user = UserDto().apply { name = "Ann" }
            content = "A fine game"
        }
        val reply = ReviewDto().apply {
            rid = 43
            rootId = 42
            parentId = 42
            user = UserDto().apply { name = "Bob" }
            content = "Me too"
        }
        val server = ExploreTestServer(mapOf(
            "/games/community/v1/review/page" to PageResponseDto<ReviewDto, Any>(listOf(review), true),
            "/games/community/v1/review/page/leaf" to PageResponseDto<ReviewDto, Any>(listOf(reply), true),
            "/games/community/v1/review/leaf" to 77L))
        try {
            openTheReplies()
            // The reply reached the server: its post carries the text typed.
            assertTrue(server.paths.toString(), server.bodies["/games/community/v1/review/leaf"].orEmpty().contains("Agreed"))
            // Once taken, the replies were asked for again.
            idleUntil { server.paths.count { it == "/games/community/v1/review/page/leaf" } == 2 }
            assertEquals(server.paths.toString(), 2, server.paths.count { it == "/games/community/v1/review/page/leaf" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aDeletedReplyIsDeletedOnTheServer() {
        System.setProperty("games.channel", "1")
        val server = ExploreTestServer(mapOf("/games/community/v1/review/delete" to true))
        try {
            val model = ReplyViewModel()
            model.deleteComment(43, 1)
            idleUntil { model.requestState.value == 0 || model.requestState.value == 2 }
            assertEquals(server.paths.toString(), "rid=43", server.queries["/games/community/v1/review/delete"])
            assertEquals(1, model.deletePosition.value)
        } finally {
            server.stop()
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
        // The review the server sent shows as the list's first card.
        val recycler = reviews.binding.expGameCommentListRecycle
        var card: View? = null
        idleUntil {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            card = recycler.getChildAt(0)?.takeIf { it.findViewById<View>(ExploreResources.Id.comment_user_name) != null }
            card != null
        }
        assertNotNull(card)
        assertEquals("Ann", card!!.findViewById<TextView>(ExploreResources.Id.comment_user_name)!!.text.toString())
        assertEquals("A fine game", card!!.findViewById<TextView>(ExploreResources.Id.comment_content)!!.text.toString())

        card!!.findViewById<TextView>(ExploreResources.Id.comment_content)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val replies = activity.supportFragmentManager.fragments.filterIsInstance<ReplyCommentFragment>().single()
        // The page is headed by the review.
        assertEquals(42L, (replies.adapter.dataList.first() as ReviewCard).rid)
        // Then the reply the server sent.
        idleUntil { replies.adapter.dataList.any { it is ReplyCard && it.content == "Me too" } }
        assertTrue(replies.adapter.dataList.toString(), replies.adapter.dataList.any { it is ReplyCard && it.content == "Me too" })

        replies.binding.expReplyEdit.editText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = replies.childFragmentManager.findFragmentByTag(InputDialogFragment::class.java.name) as InputDialogFragment
        val root = dialog.dialog!!.findViewById<android.view.View>(ExploreResources.Id.et_content) as android.widget.EditText
        root.setText("Agreed")
        dialog.dialog!!.findViewById<TextView>(ExploreResources.Id.dialogOK)!!.performClick()
        // The reply is sent; the server takes it and answers its id.
        idleUntil { replies.viewModel.commentSuccessId.value != null }
        assertEquals(77L, replies.viewModel.commentSuccessId.value)
        assertEquals(0, replies.viewModel.requestState.value)
        assertNotNull(replies.viewModel.rootComment.value)
    }
}
