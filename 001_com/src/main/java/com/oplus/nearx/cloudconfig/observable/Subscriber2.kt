package com.oplus.nearx.cloudconfig.observable

/**
 * Observer
 */
interface Subscriber2<T> : (T) -> Unit, Cancellable
