package com.oplus.games.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.oplus.games.explore.R
import com.oplus.games.search.database.SearchDataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The search screen: typing shows the suggestions, the keyboard's search shows the results and
 * keeps the word in the search history; the explore servers are the test channel's (none here).
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun typingSuggestsSearchingShowsResultsAndKeepsTheWord() {
        System.setProperty("games.channel", "1")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.et_search_input)!!

        input.setText("zel")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchSuggestFragment)

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchResultFragment)

        // Room keeps its queries off the main thread.
        val dao = SearchDataBase.getInstance().searchHistoryDao()
        val io = Executors.newSingleThreadExecutor()
        val find = { io.submit(Callable { dao.findByKeyword("zel") }).get() }
        val deadline = System.currentTimeMillis() + 5000
        while (find() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val kept = find()
        assertNotNull(kept)
        assertEquals("zel", kept!!.inputWord)

        input.setText("")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.search_content) is SearchHomeFragment)
    }
}
