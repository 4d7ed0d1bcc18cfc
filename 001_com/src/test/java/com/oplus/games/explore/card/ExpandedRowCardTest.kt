package com.oplus.games.explore.card

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.explore.binding.ExploreCardBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A row card shows each of its sub cards through the explore card holder, and a new bind clears the old row. */
@RunWith(RobolectricTestRunner::class)
class ExpandedRowCardTest {

    @Test
    fun rowBindsItsSubCards() {
        val row = ExpandedRowCard(FrameLayout(RuntimeEnvironment.getApplication()))
        val data = ExploreCardData(0).apply {
            children += ExploreCardData(1).apply { title = "First"; username = "ann"; link = "http://localhost/v.mp4" }
            children += ExploreCardData(1).apply { title = "Second" }
        }

        row.bind2(data, 3)

        val line = (row.itemView as ViewGroup).getChildAt(0) as LinearLayout
        assertEquals(3, line.childCount)
        val first = ExploreCardBinding.bind(line.getChildAt(0))
        assertEquals("First", first.exploreCardContentTitle.text.toString())
        assertEquals("ann", first.exploreCardContentUploader.text.toString())
        assertTrue(first.expVideoTag.isVisible)
        assertFalse(ExploreCardBinding.bind(line.getChildAt(2)).expVideoTag.isVisible)
        assertEquals("3", data.children[1].extras["card_pos"])
        assertEquals("1", data.children[1].extras["pos"])

        row.bind2(data, 4)
        assertEquals(1, (row.itemView as ViewGroup).childCount)
    }
}
