package com.oplus.games.gamecenter.detail.draft

import com.nearme.common.util.AppUtil
import com.oplus.games.db.DraftEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A post's draft is saved, listed for its user, edited and deleted through the explore database. */
@RunWith(RobolectricTestRunner::class)
class DraftViewModelTest {

    @Test
    fun aSavedDraftIsListedEditedAndDeleted() {
        AppUtil.setApplicationContext(RuntimeEnvironment.getApplication())
        val viewModel = DraftViewModel()
        val id = viewModel.saveDraftSync(
            DraftEntity("u1", "title", "body", "", "com.game", "Game", "", "", "", 1L)
        )
        viewModel.saveDraftSync(DraftEntity("u2", "other", "x", "", "com.game", "Game", "", "", "", 2L))

        val mine = viewModel.queryAllDraftSync("u1")
        assertEquals(listOf("title"), mine.map { it.title })

        assertEquals(1, viewModel.updateDraft(id.toString(), "new title", "new body", "p.png", ""))
        val edited = viewModel.queryDraftSync(id.toString())!!
        assertEquals("new title", edited.title)
        assertEquals("p.png", edited.pics)

        // no row has this id
        assertEquals(0, viewModel.updateDraft("999", "t", "c", "", ""))

        // the delete runs on the IO dispatcher; wait for it
        viewModel.delDraft(id.toString())
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.queryDraftSync(id.toString()) != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertNull(viewModel.queryDraftSync(id.toString()))
    }
}
