package com.oplus.games.explore.impl

import com.heytap.usercenter.accountsdk.AccountAgent
import com.nearme.common.util.AppUtil

/** The explore pages' view of the account service. */
object AccountManagerImpl {
    private const val APP_CODE = "com.ixlalor.gamespace"

    @JvmStatic
    fun isLogin(): Boolean = AccountAgent.isLogin(AppUtil.getAppContext(), APP_CODE)

    /** The signed-in account's name stands for its user id; empty when nobody is signed in. */
    @JvmStatic
    fun getUserId(): String = if (isLogin()) AccountAgent.getUserName(AppUtil.getAppContext(), APP_CODE) ?: "" else ""
}
