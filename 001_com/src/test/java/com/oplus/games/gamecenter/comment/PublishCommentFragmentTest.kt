package com.oplus.games.gamecenter.comment

import account.LoginManagerHolder
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.heytap.global.community.dto.res.detail.DetailBaseDTO
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.ExploreTestServer
import com.oplus.games.explore.idleUntil
import com.oplus.games.gamecenter.detail.GameDetailActivity
import com.oplus.games.gamecenter.detail.GameDetailFragment
import com.oplus.games.gamecenter.detail.GameDetailMyReviewFragment
import com.oplus.games.gamecenter.detail.GameDetailViewModel
import contract.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new review from the game detail: for a signed-in user the page's write button opens the review
 * editor over the detail; the text typed there is published to the local explore server, which
 * takes it (its id back), and the editor closes; the detail underneath loads again and shows the
 * user's review in its "My review" block, and its review list loads again.
 */
@RunWith(RobolectricTestRunner::class)
class PublishCommentFragmentTest {

    /** The account module's sign-in, as a signed-in user's. */
    private object SignedIn : LoginManager {
        override fun isLoggedIn(): Boolean = true

        override fun checkLoginBlocked(activity: Activity): Boolean = false

        override fun getLoginState(): LiveData<Boolean> = MutableLiveData(true)

        override fun login() {}
    }

    @Test
    fun aReviewWrittenOnTheGamePageReachesTheServer() {
        System.setProperty("games.channel", "1")
        val detailDto = GamesDetailDTO().apply {
            detailBase = DetailBaseDTO().apply { title = "Served game"; pkgName = "com.example.game" }
        }
        val server = ExploreTestServer(mapOf("/games/review/wall/latest/detail" to detailDto,
            "/games/community/v1/review" to 88L))
        LoginManagerHolder.loginManager = SignedIn
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/game_detail", "pkg_name=com.example.game"), null))
            val intent = Intent(app, GameDetailActivity::class.java).putExtras(shadowOf(app).nextStartedActivity.extras!!)
            val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
            val detail = activity.supportFragmentManager.findFragmentById(ExploreResources.Id.container) as GameDetailFragment
            // The write button shows once the served detail holds no review of the user's.
            val model = ViewModelProvider(activity).get(GameDetailViewModel::class.java)
            idleUntil { model.gameDetail.value != null }
            val write = detail.binding.writeReviewImage
            assertEquals(View.VISIBLE, write.visibility)
            write.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val editor = activity.supportFragmentManager.fragments.filterIsInstance<PublishCommentFragment>().single()

            editor.binding.reviewContent.setText("Great fun")
            assertTrue(editor.binding.reviewPublish.isEnabled)
            // From now on the server's detail holds the user's review.
            detailDto.review = ReviewDto().apply { rid = 88L; content = "Great fun" }
            val listLoads = server.paths.count { it == "/games/community/v1/review/page" }
            editor.binding.reviewPublish.performClick()
            idleUntil { activity.supportFragmentManager.fragments.none { it is PublishCommentFragment } }
            assertTrue(server.paths.toString(), server.bodies["/games/community/v1/review"].orEmpty().contains("Great fun"))
            assertEquals(88L, editor.viewModel.getSuccessId().value)
            assertTrue(activity.supportFragmentManager.fragments.none { it is PublishCommentFragment })
            fun Fragment.all(): List<Fragment> = childFragmentManager.fragments.flatMap { listOf(it) + it.all() }
            val myReview = detail.all().filterIsInstance<GameDetailMyReviewFragment>().single().binding
            idleUntil { myReview.root.visibility == View.VISIBLE && server.paths.count { it == "/games/community/v1/review/page" } > listLoads }
            assertEquals(server.paths.toString(), View.VISIBLE, myReview.root.visibility)
            assertEquals("Great fun", myReview.tvMyReviewContent.text.toString())
            assertEquals(View.GONE, write.visibility)
            assertTrue(server.paths.toString(), server.paths.count { it == "/games/community/v1/review/page" } > listLoads)
        } finally {
            LoginManagerHolder.loginManager = null
            server.stop()
        }
    }
}
