package com.oplus.nearx.cloudconfig.observable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A config's value and its later versions: each subscriber gets the value now (as onSubscribe
 * finds it) and every value emitted afterwards, until it disposes; when the last one disposes,
 * onDispose runs.
 */
class ConfigObservable<T> private constructor(
    private val onSubscribe: ((T) -> Unit) -> Unit,
    private val onDispose: (() -> Unit)?
) {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(subscriber: (T) -> Unit): Disposable {
        subscribers.add(subscriber)
        deliver(subscriber) { onSubscribe(subscriber) }
        return object : Disposable {
            override fun dispose() {
                if (subscribers.remove(subscriber) && subscribers.isEmpty()) {
                    onDispose?.invoke()
                }
            }
        }
    }

    fun emit(value: T) {
        subscribers.forEach { subscriber -> deliver(subscriber) { subscriber(value) } }
    }

    /** A failure in a subscriber goes to its onError when it has one; else it is thrown. */
    private fun deliver(subscriber: (T) -> Unit, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            if (subscriber is Cancellable) subscriber.onError(e) else throw e
        }
    }

    companion object {
        fun <T> create(onSubscribe: ((T) -> Unit) -> Unit, onDispose: (() -> Unit)? = null): ConfigObservable<T> =
            ConfigObservable(onSubscribe, onDispose)
    }
}
