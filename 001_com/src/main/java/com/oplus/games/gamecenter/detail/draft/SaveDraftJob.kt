package com.oplus.games.gamecenter.detail.draft

import com.oplus.games.db.DraftEntity
import com.oplus.games.db.DbManager
import kotlinx.coroutines.CoroutineScope

/** Job to save a draft; yields -1 when the insert fails. */
class SaveDraftJob internal constructor(private val entity: DraftEntity) :
    suspend (CoroutineScope) -> Long {
    /**
     * Exceptions from the insert are caught, so -1 is the only failure signal callers get.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Long = kotlin.runCatching {
        DbManager.getDatabase().getPublishDao().insertDraft(entity)
    }.getOrDefault(-1L)
}
