package com.oplus.games.explore.card

import com.heytap.cdo.card.domain.dto.ReviewAppDto
import com.heytap.cdo.card.domain.dto.ReviewAppListCardDto
import com.heytap.cdo.card.domain.dto.games.ThreadCardDto
import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto
import com.heytap.cdo.card.domain.dto.games.resource.UserDto
import com.oplus.common.card.CardAdapter
import com.oplus.common.card.interfaces.ViewHolderFactory
import com.oplus.common.entity.CardListState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed's cards as the converter turns the server's card list into explore card data. */
@RunWith(RobolectricTestRunner::class)
class ExploreCardConverterTest {

    private fun threadCard(dupKey: String?): ThreadCardDto = ThreadCardDto().apply {
        code = 3101
        ext = if (dupKey == null) null else hashMapOf<String, Any>("dupKey" to dupKey)
        thread = ThreadDto().apply {
            title = "Patch notes"
            ups = 12
            replies = 3
            thumb = "http://localhost/thumb"
            user = UserDto().apply { username = "ann" }
        }
    }

    @Test
    fun threadCardCarriesItsThreadAndStat() {
        val data = ExploreCardConverter.map(threadCard("a1")) as ExploreCardData

        assertEquals(3101, data.code)
        assertEquals("Patch notes", data.title)
        assertEquals("ann", data.username)
        assertEquals(12, data.ups)
        assertEquals(3, data.leafCount)
        assertEquals("http://localhost/thumb", data.getCoverUrl())
        assertEquals("a1", data.extras["card_num"])
        assertEquals("3101", data.extras["card_code"])
    }

    @Test
    fun aRepeatedDupKeyBecomesThePlaceholderAndAMissingOneNeverDoes() {
        val seen = mutableSetOf<String>()
        val first = ExploreCardConverter.toItemDeduped(threadCard("k"), seen)
        val again = ExploreCardConverter.toItemDeduped(threadCard("k"), seen)
        val againToo = ExploreCardConverter.toItemDeduped(threadCard("k"), seen)

        assertTrue(first is ExploreCardData)
        assertEquals(-1, again.code)
        assertSame(again, againToo)
        assertTrue(ExploreCardConverter.toItemDeduped(threadCard(null), seen) is ExploreCardData)
        assertTrue(ExploreCardConverter.toItemDeduped(threadCard(null), seen) is ExploreCardData)
    }

    @Test
    fun reviewsOfAListBecomeChildrenRootedAtThemselves() {
        val card = ReviewAppListCardDto().apply {
            code = 3125
            reviewAppDtos = listOf(
                ReviewAppDto().apply { rid = 7L; pics = listOf("http://localhost/p1") },
                ReviewAppDto().apply { rid = 8L; rootId = 5L }
            )
        }
        val data = ExploreCardConverter.map(card) as ExploreCardData

        assertEquals(2, data.subCards.size)
        val first = data.children[0]
        assertEquals(3125, first.code)
        assertTrue(first.isReviewCard)
        assertEquals(7L, first.rootId)
        assertEquals(2, first.mediaType)
        val second = data.children[1]
        assertEquals(5L, second.rootId)
        assertEquals(0, second.mediaType)
    }

    @Test
    fun aNextPageTakesTheFooterSlotOnlyWhenTheLastCardIsTheFooter() {
        val adapter = CardAdapter(object : ViewHolderFactory {
            override fun createViewHolder(parent: android.view.ViewGroup, viewType: Int) = throw UnsupportedOperationException()
        })
        adapter.hasFooter = true
        ExploreCardConverter.updateAdapter(adapter, CardListState(listOf(ExploreCardData(1), ExploreCardData(1048836))))
        assertEquals(listOf(1, 1048836), adapter.dataList.map { it.code })

        ExploreCardConverter.updateAdapter(adapter, CardListState(listOf(ExploreCardData(2), ExploreCardData(1048836)), isAppend = true))
        assertEquals(listOf(1, 2, 1048836), adapter.dataList.map { it.code })

        adapter.dataList.removeAt(2)
        ExploreCardConverter.updateAdapter(adapter, CardListState(listOf(ExploreCardData(3), ExploreCardData(1048836)), isAppend = true))
        assertEquals(listOf(1, 2, 3, 1048836), adapter.dataList.map { it.code })
    }
}
