/*
 * A no-argument function that sends the account manager's current user info LiveData value to the
 * bridge dispatcher and returns true.
 */
package com.oplus.games.explore.webview

import com.heytap.jsbridge.Dispatcher
import com.oplus.games.explore.impl.AccountManagerImpl

class BooleanCallbackProvider(private val dispatcher: Dispatcher) : () -> Boolean {
    override fun invoke(): Boolean {
        dispatcher.onSuccess(AccountManagerImpl.instance.getUserInfoLiveData().value)
        return true
    }
}
