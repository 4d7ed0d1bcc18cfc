package com.oplus.games.core.global

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs onRequest on the IO dispatcher; exceptions from onRequest or onResult go to onError.
inline fun <T> CoroutineScope.request(
    crossinline onRequest: suspend () -> T,
    crossinline onResult: (T) -> Unit,
    noinline onError: ((Exception) -> Unit)? = null
) {
    // Fire-and-forget: the caller gets no Job back, so the request cannot be cancelled except by
    // cancelling this scope.
    launch {
        try {
            val result = withContext(Dispatchers.IO) {
                onRequest()
            }
            // Runs back on the scope's own dispatcher after IO work completes; an exception thrown
            // here also reaches onError.
            onResult(result)
        } catch (e: Exception) {
            // With no onError, exceptions are silently swallowed; CancellationException is an
            // Exception, so cancellation lands here too.
            onError?.invoke(e)
        }
    }
}
