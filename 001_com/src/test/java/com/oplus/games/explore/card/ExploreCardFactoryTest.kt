package com.oplus.games.explore.card

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.global.community.dto.res.detail.GameRankMsgDto
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.CardItem
import com.oplus.common.card.GameRankMsgCard
import com.oplus.common.entity.AccountState
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A card list on the explore factory: a comment shows its author, text, likes (capped at 999+),
 * its first replies and the "show all" row, whose tap asks the list for more replies; a game of a
 * rank list (SimpleCardFactory's rank type) shows its place and title; a tap on the comment sort
 * header's order (its Group's views) is heard (signed out, it says so); a like tapped signed out
 * and online asks for a sign-in, with no network notice, and counts nothing yet.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreCardFactoryTest {

    @Test
    fun commentAndRankCardsShowInTheList() {
        ApplicationInitMain.app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = CardAdapter(ExploreCardFactory)
        adapter.dataList += CommentItem(
            commentId = 7, nickname = "Ann", contentHtml = "Nice <b>game</b>", likeCount = 1500, replyCount = 5,
            subReplies = listOf(CommentItem(nickname = "Bob", contentHtml = "Yes"),
                CommentItem(nickname = "Cy", replierName = "Bob", contentHtml = "No"))
        )
        adapter.dataList += GameRankMsgCard(2097408, GameRankMsgDto().apply { title = "Snake"; num = 1 })
        adapter.dataList += CardItem(1048832)
        adapter.dataList += CommentData(1)
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val comment = list.getChildAt(0)
        assertEquals("Ann", comment.findViewById<TextView>(R.id.comment_user_name)!!.text.toString())
        assertEquals("Nice game", comment.findViewById<TextView>(R.id.comment_content)!!.text.toString())
        assertEquals("999+", comment.findViewById<TextView>(R.id.reply_great_num)!!.text.toString())
        val replies = comment.findViewById<LinearLayout>(R.id.comment_reply_list_layout)!!
        assertEquals(3, replies.childCount)

        var asked = -1
        adapter.getClickListeners()[CommentCard.OnMoreReply] = { asked = it }
        replies.getChildAt(2).findViewById<View>(R.id.show_all_comments)!!.performClick()
        assertEquals(0, asked)

        val rank = list.getChildAt(1)
        assertEquals("1", rank.findViewById<TextView>(R.id.rank_num)!!.text.toString())
        assertEquals("Snake", rank.findViewById<TextView>(R.id.game_title)!!.text.toString())
        assertEquals(4, list.childCount)

        AccountState.post(false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sort = list.getChildAt(3).findViewById<TextView>(R.id.exp_sort_rule)!!
        assertEquals(activity.getString(R.string.games_sort_latest), sort.text.toString())
        sort.performClick()
        assertEquals(activity.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedOutLikeAsksForSignIn() {
        ApplicationInitMain.app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = CardAdapter(ExploreCardFactory)
        adapter.dataList += CommentItem(commentId = 7, nickname = "Ann", contentHtml = "Nice", likeCount = 3)
        list.adapter = adapter
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        AccountState.post(false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.getChildAt(0).findViewById<View>(R.id.reply_great_group)!!.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("3", list.getChildAt(0).findViewById<TextView>(R.id.reply_great_num)!!.text.toString())
    }
}
