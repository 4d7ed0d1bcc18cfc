package com.oplus.common.entity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether someone is signed in, as the account manager last published it; the cards read it
 * before they act for the user (sort).
 */
class AccountState(val isLoggedIn: Boolean) {

    companion object {
        private val loginData = MutableLiveData<AccountState>()

        @JvmStatic
        fun loginLiveData(): LiveData<AccountState> = loginData

        /** Publishes the sign-in state (from the account manager's refresh). */
        @JvmStatic
        fun post(isLoggedIn: Boolean) {
            loginData.postValue(AccountState(isLoggedIn))
        }
    }
}
