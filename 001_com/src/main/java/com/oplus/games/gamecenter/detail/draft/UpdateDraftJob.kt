package com.oplus.games.gamecenter.detail.draft

import com.oplus.games.db.DbManager
import kotlinx.coroutines.CoroutineScope

/** Job to update a draft with the current time; yields -1 when the update fails. */
class UpdateDraftJob internal constructor(
    private val gameId: String,
    private val title: String,
    private val content: String,
    private val cover: String,
    private val extra: String,
) : suspend (CoroutineScope) -> Int {
    /**
     * Failure returns -1, which stays distinct from 0, the count when no rows were updated.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Int = kotlin.runCatching {
        // The timestamp is read when the job runs, not when it was created.
        DbManager.getDatabase().getPublishDao()
            .updateDraftContent(gameId, title, content, cover, extra, System.currentTimeMillis())
    }.getOrDefault(-1)
}
