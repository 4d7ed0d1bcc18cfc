package com.oplus.games.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A list given new items shows them in place of the ones it showed. */
@RunWith(RobolectricTestRunner::class)
class BaseBindingAdapterTest {

    class TextBinding(private val text: TextView) : ViewBinding {
        override fun getRoot(): View = text
    }

    class TextAdapter : BaseBindingAdapter<String, TextBinding>() {
        override fun createBinding(parent: ViewGroup) = TextBinding(TextView(parent.context))
        override fun TextBinding.bindItem(pos: Int, size: Int, data: String) {
            (root as TextView).text = data
        }
    }

    @Test
    fun newItemsReplaceTheShownOnes() {
        val adapter = TextAdapter()
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        list.adapter = adapter
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 100, 1000)
        }
        adapter.setDatas(listOf("a", "b", "c"))
        layout()
        adapter.setDatas(listOf("d"))
        layout()
        assertEquals(1, list.layoutManager!!.itemCount)
        assertEquals("d", (list.getChildAt(0) as TextView).text.toString())
    }
}
