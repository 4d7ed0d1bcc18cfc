package com.oplus.games.search

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import model.SearchGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Typing a word the search has seen within a day shows its cached suggestions in the list; an
 * expired entry is dropped before the word is asked for again.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestFragmentTest {

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun cachedSuggestionsFillTheListAndExpiredOnesAreDropped() {
        System.setProperty("games.channel", "1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchSuggestFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(activity).get(SearchViewModel::class.java)
        val list = fragment.requireView() as RecyclerView

        val game = SearchGame(1L, "com.example.game", null, "Example", 87, 3, null, null).apply { itemType = 1 }
        SearchViewModel.cache["exa"] = Pair(System.currentTimeMillis() + 60_000, listOf(game))
        viewModel.loadSuggest("exa", HashMap())
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter?.itemCount)

        SearchViewModel.cache["old"] = Pair(System.currentTimeMillis() - 1, listOf(game))
        viewModel.loadSuggest("old", HashMap())
        waitFor { !SearchViewModel.cache.containsKey("old") }
        assertFalse(SearchViewModel.cache.containsKey("old"))
    }

    @Test
    fun cachedSuggestionsShowTheCurrentInstallState() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(SearchViewModel::class.java)
        val game = SearchGame(2L, "com.example.gone", null, "Gone", 80, 1, null, null).apply { itemType = 1; installed = true }
        SearchViewModel.cache["gon"] = Pair(System.currentTimeMillis() + 60_000, listOf(game))
        viewModel.loadSuggest("gon", HashMap())
        waitFor { viewModel.suggestResult.value != null }
        assertFalse(game.installed)
    }
}
