/*
 * Factory function that builds a new CallbackInvokeManager on every invoke.
 */
package com.heytap.nearx.track.internal.storage.db

internal object TrackDataDbProcessIOProxyCallbackInvokeManagerClosure2 : () -> CallbackInvokeManager {
    override fun invoke(): CallbackInvokeManager = CallbackInvokeManager()
}
