package com.oplus.games.gamecenter.comment.card

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.explore.binding.ExpItemGameCommentTagBinding
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.games.explore.ExploreResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The tag row of a game's comments shows one tag per id in order, marks the selected one, and a
 * tap hands the tag's id to the list's tag callback.
 */
@RunWith(RobolectricTestRunner::class)
class CommentTagHolderTest {

    @Test
    fun tagsShowInOrderWithTheSelectedOneMarkedAndATapRequestsItsComments() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.oplus.games.explore.R.style.Theme_AppCompat_Light
        )
        val adapter = CardAdapter(object : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup, viewType: Int) = CommentTagHolder(
                LayoutInflater.from(parent.context)
                    .inflate(ExploreResources.Layout2.exp_item_game_comment_tag, parent, false)
            )
        })
        adapter.dataList.add(CommentTagData(linkedMapOf(3 to "Fun", 7 to "Hard", 9 to "Short"), 7))
        val requested = ArrayList<Int>()
        adapter.getClickListeners()[CommentTagHolder.ON_REQUEST_TAG_FUNCTION] = { requested.add(it) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

        val holder = list.findViewHolderForAdapterPosition(0)!!
        val tagLayout = ExpItemGameCommentTagBinding.bind(holder.itemView).commentTagLayout
        val tags = (0 until tagLayout.childCount).map {
            tagLayout.getChildAt(it).findViewById<TextView>(ExploreResources.Id.tv_tag_textview)!!
        }
        assertEquals(listOf("Fun", "Hard", "Short"), tags.map { it.text.toString() })
        assertEquals(listOf(false, true, false), tags.map { it.isSelected })

        tags[2].performClick()
        assertEquals(listOf(9), requested)
        assertFalse(tags[2].isClickable)
        assertTrue(tags[0].isClickable)
    }
}
