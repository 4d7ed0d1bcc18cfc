package com.oplus.nearx.cloudconfig.observable

/**
 * The side of a subscriber that hears of a failure.
 */
interface Cancellable {
    fun onError(e: Throwable)
}
