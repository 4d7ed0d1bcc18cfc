/*
 * Holds the introduction text being edited and sends it to the server through
 * DomainApiProxy.queryPair when it has changed. Every outcome is reported as a state tagged with
 * the UPLOAD request code. The listener maps the server response code to a done, not-login,
 * bad-request or unknown-error state, and a failed transaction to a failure state.
 */
package com.oplus.games.usercenter.intro

import androidx.lifecycle.MutableLiveData
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy

class IntroViewModel : StateViewModel() {

    val content = MutableLiveData<String>()
    val previousContent = MutableLiveData<String>()
    val userId = MutableLiveData<String>()

    /**
     * A null content also ends in showDone. Only the new text is trimmed, so " hi " against a
     * previousContent of "hi" finishes without a request.
     */
    fun uploadIntroduction() {
        // Uploads only when the trimmed text differs from the previous one; otherwise finishes directly.
        content.value?.trim()?.takeIf { text ->
            if (text != previousContent.value) {
                DomainApiProxy.queryPair(null, text, listener)
                // A true result keeps the text, so the showDone fallback is skipped and the
                // listener reports the outcome instead.
                true
            } else {
                false
            }
        } ?: run { showDone(UPLOAD) }
    }

    val listener: TransactionEndListener<ResponseDto<*>> = object : TransactionEndListener<ResponseDto<*>> {

        override fun onTransactionSuccess(what: Int, arg1: Int, arg2: Int, dto: ResponseDto<*>?) {
            // A null dto returns without posting any state.
            dto ?: return
            when (dto.code) {
                ResponseCodeEnum.SUCCESS.code -> showDone(UPLOAD)
                ResponseCodeEnum.NOT_LOGIN.code -> {
                    // The not-login state is shown first, and then the local account is logged
                    // out.
                    showNotLogin(UPLOAD)
                    AccountManagerImpl.logout()
                }

                ResponseCodeEnum.AUDIT_NOT_PASS.code -> {
                    showBadRequest(UPLOAD)
                }

                else -> {
                    showUnknownError(UPLOAD)
                }
            }
        }

        override fun onTransactionFailed(what: Int, arg1: Int, arg2: Int, obj: Any?) {
            showFailure(UPLOAD)
        }

    }

    companion object {
        /** The request code that the upload's outcome carries in requestStateData. */
        const val UPLOAD = 1
    }
}
