package com.oplus.games.gamecenter.detail.draft

import com.oplus.games.db.DraftEntity
import com.oplus.games.db.DbManager
import kotlinx.coroutines.CoroutineScope

/**
 * Job to query draft by game ID; yields null when the query fails.
 */
class QueryDraftJob internal constructor(private val key: String) :
    suspend (CoroutineScope) -> DraftEntity? {
    /**
     * Any exception from the DAO is caught here, so callers get null instead of an error.
     */
    override suspend operator fun invoke(scope: CoroutineScope): DraftEntity? = kotlin.runCatching {
        DbManager.getDatabase().getPublishDao().getDraftById(key)
    }.getOrNull()
}
