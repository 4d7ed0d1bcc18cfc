package com.oplus.games.gamecenter.detail.draft

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** Waits for the deferred update and returns its result. */
class AwaitUpdateResult internal constructor(private val v: Deferred<Int>) :
    suspend (CoroutineScope) -> Int {
    /**
     * Suspends until the update completes; a failed deferred rethrows here.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Int = v.await()
}
