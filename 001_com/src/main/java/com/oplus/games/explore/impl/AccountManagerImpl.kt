package com.oplus.games.explore.impl

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.DebugFlags
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.nearme.common.util.AppUtil
import com.oplus.common.entity.AccountState
import com.oplus.games.explore.interfaces.AccountInfo

/** The explore pages' view of the account service. */
object AccountManagerImpl : AccountInfo {
    private const val APP_CODE = "com.ixlalor.gamespace"

    override fun isLogin(): Boolean = AccountAgent.isLogin(AppUtil.getAppContext(), APP_CODE)

    /** The signed-in account's name stands for its user id; empty when nobody is signed in. */
    override fun getUserId(): String = if (isLogin()) AccountAgent.getUserName(AppUtil.getAppContext(), APP_CODE) ?: "" else ""

    private val token = MutableLiveData<String>()

    private val enabled = MutableLiveData<Boolean>()

    /** The manager itself, for the callers that attach it to the application. */
    @JvmField
    val manager: AccountManagerImpl = this

    /** Publishes the current account state once the application is there. */
    fun attach(context: Context) {
        refresh()
    }

    @JvmStatic
    fun init(context: Context) {
        attach(context)
    }

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = AccountAgent.isLogin(context, APP_CODE)

    override fun getToken(): String = if (isLogin()) AccountAgent.getToken(AppUtil.getAppContext(), APP_CODE) ?: "" else ""

    /** The account features come with the online features. */
    @JvmStatic
    val isEnabled: Boolean
        get() = DebugFlags.isOnlineEnabled()

    @JvmStatic
    fun refresh() {
        token.postValue(getToken())
        enabled.postValue(isEnabled)
        AccountState.post(isLogin())
        loginStatus.postValue(isLogin())
    }

    @JvmStatic
    fun observeToken(): LiveData<String> = token

    @JvmStatic
    fun observeEnabled(): LiveData<Boolean> = enabled

    /** Asks the account service to sign in; the account state is published again once it answers. */
    @JvmStatic
    fun requestLogin() {
        AccountAgent.reqSignInAccount(AppUtil.getAppContext(), APP_CODE,
            object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                override fun onReqStart() {}

                override fun onReqLoading() {}

                override fun onReqFinish(result: SignInAccount?) {
                    refresh()
                    loginCallbacks.removeAll { it() }
                }
            })
    }

    /** The manager under the name that its Kotlin callers use. */
    val instance: AccountManagerImpl
        get() = this

    private val loginStatus = MutableLiveData<Boolean>()

    private val userInfo = MutableLiveData<String>()

    private val avatar = MutableLiveData<String>()

    @Volatile
    private var openId: String = ""

    override fun getLoginStatus(): LiveData<Boolean> = loginStatus

    override fun getUserInfoLiveData(): LiveData<String> = userInfo

    override fun getAvatarLiveData(): LiveData<String> = avatar

    override fun getUserName(): String = if (isLogin()) AccountAgent.getUserName(AppUtil.getAppContext(), APP_CODE) ?: "" else ""

    override fun getOpenId(): String = if (isLogin()) openId else ""

    override fun login() = requestLogin()

    /** Reads the signed-in account from the account service and publishes its details and state. */
    override fun load() {
        AccountAgent.getSignInAccount(AppUtil.getAppContext(), APP_CODE,
            object : AccountNameTask.onReqAccountCallback<SignInAccount> {
                override fun onReqStart() {}

                override fun onReqLoading() {}

                override fun onReqFinish(result: SignInAccount?) {
                    val signedIn = result?.isLogin == true
                    openId = if (signedIn) result?.userInfo?.ssoid ?: "" else ""
                    userInfo.postValue(if (signedIn) result?.jsonString else null)
                    avatar.postValue(if (signedIn) result?.userInfo?.avatarUrl else null)
                    refresh()
                }
            })
    }

    private val loginCallbacks = java.util.concurrent.CopyOnWriteArrayList<() -> Boolean>()

    /** Called when the sign-in that [login] asks for has answered; one that returns true is dropped. */
    fun addLoginCallback(callback: () -> Boolean) {
        loginCallbacks.add(callback)
    }

    /**
     * The login guard of an action that needs an account: true when nobody is signed in, after
     * asking for a sign-in, so the caller does nothing more.
     */
    @JvmStatic
    fun checkLoginGuard(context: Context): Boolean {
        if (isLoggedIn(context)) return false
        requestLogin()
        return true
    }

    /**
     * The server no longer takes this session (it answered "not signed in"): the account's details
     * kept here are dropped and the state is published again from the account service.
     */
    @JvmStatic
    fun logout() {
        openId = ""
        userInfo.postValue(null)
        avatar.postValue(null)
        refresh()
    }
}
