package com.oplus.common.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.card.interfaces.CardModeController
import com.oplus.common.card.interfaces.EditModeHolderWrapper
import com.oplus.common.card.interfaces.ViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.ItemCheckboxBinding

/**
 * Each card gets the holder its view type names and is bound with its position; a card that
 * scrolls out of the list is not tapped; a card in edit mode shows its check box for delete mode
 * only.
 */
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

    @Test
    fun scrollingCardsAwayDoesNotTapThem() {
        val adapter = CardAdapter(object : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder =
                EmptyCardViewHolder(View(parent.context).apply { minimumHeight = 100 })
        })
        adapter.dataList += List(20) { CardItem(1) }
        val taps = ArrayList<Int>()
        adapter.getClickListeners()["BaseCardClick"] = { taps += it }
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 300)
        list.scrollBy(0, 1500)
        assertEquals(emptyList<Int>(), taps)
    }

    @Test
    fun deleteModeShowsTheCheckBox() {
        val app = RuntimeEnvironment.getApplication()
        val row = ItemCheckboxBinding.inflate(LayoutInflater.from(app))
        val wrapper = EditModeHolderWrapper(row.root, EmptyCardViewHolder(View(app)))
        wrapper.setMode(CardModeController.MODE_NONE)
        assertEquals(View.GONE, row.itemCheckbox.visibility)
        wrapper.setMode(CardModeController.MODE_DELETE)
        assertEquals(View.VISIBLE, row.itemCheckbox.visibility)
    }
}
