package com.oplus.games.gamecenter.detail.draft

import com.oplus.games.db.DraftEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Waits for the deferred draft query and returns its result.
 */
class AwaitDraftResult internal constructor(private val v: Deferred<DraftEntity?>) :
    suspend (CoroutineScope) -> DraftEntity? {
    /**
     * Suspends until the deferred completes and rethrows its exception if it failed; the scope is
     * not used.
     */
    override suspend operator fun invoke(scope: CoroutineScope): DraftEntity? = v.await()
}
