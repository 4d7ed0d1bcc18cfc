package com.oplus.games.gamecenter.detail.draft

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** Waits for the deferred save and returns its result. */
class AwaitSaveResult internal constructor(private val v: Deferred<Long>) :
    suspend (CoroutineScope) -> Long {
    /**
     * Suspends until the save completes; a failed deferred rethrows here instead of returning a
     * value.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Long = v.await()
}
