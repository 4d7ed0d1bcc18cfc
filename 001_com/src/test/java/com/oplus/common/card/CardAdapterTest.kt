package com.oplus.common.card

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.card.interfaces.ViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each card gets the holder its view type names and is bound with its position. */
@RunWith(RobolectricTestRunner::class)
class CardAdapterTest {

    class TextHolder(view: View) : BaseCardViewHolder(view) {
        var bound: Any? = null
        override fun <T : CardData> bind2(data: T, position: Int) {
            super.bind2(data, position)
            bound = (data as CardItem).payload
        }
    }

    @Test
    fun cardsAreBoundByTheirViewType() {
        val adapter = CardAdapter(object : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder =
                if (viewType == 1) TextHolder(View(parent.context)) else EmptyCardViewHolder(View(parent.context))
        })
        adapter.dataList += listOf(CardItem(2), CardItem(1, "hello"))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        assertEquals("hello", (holder as TextHolder).bound)
        assertEquals(1, holder.currentPosition)
        assertTrue(adapter.createViewHolder(parent, adapter.getItemViewType(0)) is EmptyCardViewHolder)
    }
}
