package com.oplus.games.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.oplus.games.explore.R
import com.oplus.games.search.history.SearchHistoryAdapter
import com.oplus.games.search.history.SearchHistoryItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A search is kept; the search screen opened again shows the word in its history. */
@RunWith(RobolectricTestRunner::class)
class SearchHomeFragmentTest {

    private fun historyWords(rv: RecyclerView) =
        (rv.adapter as SearchHistoryAdapter).dataList.map { (it as SearchHistoryItem).info().inputWord }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aKeptSearchShowsInTheHistoryOfTheReopenedScreen() {
        System.setProperty("games.channel", "1")
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val input = first.get().findViewById<EditText>(R.id.et_search_input)!!
        input.setText("hyrule")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The word is kept (the history is read again after keeping it).
        val model = ViewModelProvider(first.get()).get(SearchViewModel::class.java)
        waitFor { model.history.value?.any { it.inputWord == "hyrule" } == true }
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertTrue(again.supportFragmentManager.findFragmentById(R.id.search_content) is SearchHomeFragment)
        val list = again.findViewById<RecyclerView>(R.id.rv_search_history)!!
        waitFor { "hyrule" in historyWords(list) }
        assertTrue(historyWords(list).contains("hyrule"))
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(historyWords(list).indexOf("hyrule"))!!
        assertTrue((row.itemView as TextView).text == "hyrule")
    }
}
