package com.oplus.games.explore.video

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.google.android.youtube.player.YouTubeEmbedSupportFragment
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ThreadDto
import com.heytap.global.community.dto.res.ThreadInstanceDto
import com.heytap.global.community.dto.res.VideoDto
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExpJumpHandler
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
 * A video post's link (/thread/dt of type 1) opens the video detail, whose player plays the post's
 * video once the post is loaded; its comment send disables the input while the comment is posted.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {

    @Test
    fun aVideoPostOpensTheDetailThatPlaysItsVideo() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationInitMain.app = app
        assertTrue(ExpJumpHandler.handleUri(app, "oaps://games/thread/dt?tid=7&type=1", mapOf("page_num" to "5")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VideoDetailActivity::class.java.name, started.component!!.className)

        val intent = Intent(app, VideoDetailActivity::class.java).putExtras(started.extras ?: Bundle())
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ExploreVideoDetailFragment
        assertEquals("7", fragment.postNum)
        assertEquals(7L, fragment.viewModel.tid)
        assertEquals("5", fragment.viewModel.trackParams()["page_num"])
        val player = fragment.childFragmentManager.findFragmentById(R.id.exp_detail_video_frame) as YouTubeEmbedSupportFragment
        // No server answers here: the post's load fails first, then the test hands in the post.
        idleUntil { fragment.viewModel.stateLiveData.value?.status == 2 }
        // The failure shows under the player with its retry.
        val state = fragment.mViewBinding.loadingView
        assertEquals(View.VISIBLE, state.visibility)
        assertEquals(View.VISIBLE, state.findViewById<View>(R.id.exp_state_group)!!.visibility)
        assertEquals(View.VISIBLE, state.findViewById<View>(R.id.exp_state_btn)!!.visibility)

        val response = ResponseDto<ThreadInstanceDto>()
        response.data = ThreadInstanceDto().apply {
            threadDto = ThreadDto().apply { video = VideoDto().apply { link = "https://localhost/watch?v=abc" } }
        }
        fragment.viewModel.detailListener.onTransactionSuccess(0, 0, 0, response)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://localhost/watch?v=abc", player.video)
        assertEquals(YouTubeEmbedSupportFragment.STATE_PLAYING, player.state)
        assertEquals(View.GONE, state.visibility)
        assertTrue(player.duration.isDone)

        val edit = fragment.mViewBinding.videoEdit
        edit.editText.setText("nice")
        edit.getChildAt(1).performClick()
        assertFalse(edit.editText.isEnabled)
        // The post does not reach a server: the input comes back with the text kept.
        idleUntil { edit.editText.isEnabled }
        assertEquals("nice", edit.editText.text.toString())
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }
}
