package com.oplus.games.search.history

import com.oplus.games.search.database.SearchHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search history list shows its first four entries while folded, and all when unfolded. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryAdapterTest {

    private fun adapterWith(count: Int) = SearchHistoryAdapter().apply {
        repeat(count) { dataList.add(SearchHistoryItem(SearchHistoryEntity(historyId = "h$it", inputWord = "word $it"))) }
    }

    @Test
    fun aLongHistoryFoldsToFourRowsUntilUnfolded() {
        val adapter = adapterWith(10)
        assertTrue(adapter.isFold)
        assertEquals(4, adapter.itemCount)

        adapter.isFold = false
        assertFalse(adapter.isFold)
        assertEquals(10, adapter.itemCount)
    }

    @Test
    fun aShortHistoryIsNeverFolded() {
        val adapter = adapterWith(3)
        assertFalse(adapter.hasHiddenItems())
        assertFalse(adapter.isFold)
        assertEquals(3, adapter.itemCount)
    }
}
