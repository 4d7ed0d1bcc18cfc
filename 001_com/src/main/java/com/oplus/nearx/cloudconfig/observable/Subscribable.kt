package com.oplus.nearx.cloudconfig.observable

/**
 * Source that hands its values to a subscriber
 */
interface Subscribable<T> {
    /**
     * A subscriber may receive values more than once, depending on the source.
     */
    fun subscribe(subscriber: (T) -> Unit)
}
