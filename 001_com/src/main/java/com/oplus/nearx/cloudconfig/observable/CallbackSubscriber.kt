/*
 * Wraps a result callback and an optional error callback as a Subscriber2, and disposes the stored
 * Disposable, if one was set, after either callback fires.
 */
package com.oplus.nearx.cloudconfig.observable

/**
 * Observer
 */
class CallbackSubscriber<T>(
    private val subscriber: (T) -> Unit,
    private val error: ((Throwable) -> Unit)?
) : Subscriber2<T> {

    override fun invoke(result: T) {
        subscriber.invoke(result)
        disposable?.dispose()
    }

    override fun onError(e: Throwable) {
        error?.invoke(e)
        disposable?.dispose()
    }

    private var disposable: Disposable? = null

    fun setDisposable(disposable: Disposable) {
        this.disposable = disposable
    }
}
