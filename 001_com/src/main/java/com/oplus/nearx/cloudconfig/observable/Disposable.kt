package com.oplus.nearx.cloudconfig.observable

/**
 * A subscription that can be ended.
 */
interface Disposable {
    fun dispose()
}
