/*
 * Sends the given background image URL and introduction through DomainApiProxy.queryPair and turns
 * the reply into a state tagged EDIT. submitEdit sets the loading state first and then passes the
 * one shared listener to the proxy. Later the listener maps the response code to done, not-login,
 * bad-request or unknown-error, and maps a failed transaction to failure.
 */
package com.oplus.games.usercenter.edit

import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.oplus.common.ktx.showToast
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy

class EditViewModel : StateViewModel() {

    private val listener: Listener = object : Listener {
        override fun onTransactionSuccess(id: Int, cmd: Int, reqCmd: Int, result: ResponseDto<*>?) {
            // A null result sets no state here, so whatever submitEdit set stays in place.
            result?.let {
                when (it.code) {
                    ResponseCodeEnum.SUCCESS.code -> showDone(EDIT)
                    ResponseCodeEnum.NOT_LOGIN.code -> {
                        showNotLogin(EDIT)
                        AccountManagerImpl.logout()
                    }
                    ResponseCodeEnum.AUDIT_NOT_PASS.code -> showBadRequest(EDIT)
                    else -> {
                        showUnknownError(EDIT)
                        // For codes not listed, the server's msg is also shown as a toast on the
                        // application context.
                        showToast(ExploreAppHolder.application, it.msg)
                    }
                }
            }
        }

        override fun onTransactionFailed(id: Int, cmd: Int, reqCmd: Int, result: Any?) {
            showFailure(EDIT)
        }
    }

    /**
     * This returns the same instance that submitEdit passes, so other callers report into the same
     * EDIT states.
     */
    fun getListener(): Listener {
        return listener
    }

    fun submitEdit(bgImageUrl: String?, introduction: String?) {
        setLoading()
        DomainApiProxy.queryPair(bgImageUrl, introduction, listener)
    }

    companion object {
        /** The request code that the edit's outcome carries in requestStateData. */
        const val EDIT = 1
    }
}
