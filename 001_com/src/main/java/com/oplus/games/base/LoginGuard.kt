/*
 * Runs an action once the user is logged in, starting an account load when needed. For
 * implementers that are LifecycleOwners, an observer on the login status runs the action on the
 * main thread after a 500 ms delay whenever it sees true. The observer removes itself on its
 * second emission. Other implementers run the action at once, logged in or not, after logging a
 * warning.
 */
package com.oplus.games.base

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.oplus.games.core.utils.runOnMainThreadDelayed
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.interfaces.AccountInfo

interface LoginGuard {

    val mAccountManager: AccountInfo
        get() = AccountManagerImpl.instance

    fun doWithLogin(action: () -> Unit) {
        if (this is LifecycleOwner) {
            val accountManager = mAccountManager
            if (!accountManager.isLogin) {
                accountManager.loginStatus.observe(this, object : Observer<Boolean> {
                    private var flag = true
                    override fun onChanged(isLogin: Boolean?) {
                        if (isLogin == true) {
                            runOnMainThreadDelayed(500, action)
                        }
                        // The first emission is kept; the observer is removed on the next one.
                        if (this.flag) {
                            this.flag = false
                        } else {
                            accountManager.loginStatus.removeObserver(this)
                        }
                    }
                })
                // Starts loading the account only after the observer is registered, so the
                // resulting status change is not missed.
                accountManager.load()
            } else {
                action()
            }
        } else {
            Log.w(
                this::class.java.simpleName,
                "doWithLogin: no in LifecycleOwner,can't login success."
            )
            action()
        }
    }
}
