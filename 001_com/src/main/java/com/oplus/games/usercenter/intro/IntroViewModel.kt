package com.oplus.games.usercenter.intro

import androidx.lifecycle.MutableLiveData
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.account.ExploreAccount
import com.oplus.games.explore.remote.ExploreRemote

class IntroViewModel : StateViewModel() {

    val content = MutableLiveData<String>()
    val previousContent = MutableLiveData<String>()
    val userId = MutableLiveData<String>()

    fun uploadIntroduction() {
        // Uploads only when the trimmed text differs from the previous one; otherwise finishes directly.
        content.value?.trim()?.takeIf { text ->
            if (text != previousContent.value) {
                // Returning true means the request was sent, so finishUpload waits for the
                // listener's SUCCESS reply.
                ExploreRemote.updateIntroduction(text, listener)
                true
            } else {
                // If the text is unchanged, or content is null, nothing is sent and the upload
                // finishes at once.
                false
            }
        } ?: run { finishUpload() }
    }

    val listener: TransactionEndListener<ResponseDto<*>> = object : TransactionEndListener<ResponseDto<*>> {

        override fun onTransactionSuccess(what: Int, arg1: Int, arg2: Int, dto: ResponseDto<*>?) {
            // A null response is ignored, so the screen stays in its current state.
            dto ?: return
            when (dto.status) {
                ResponseCodeEnum.SUCCESS.code -> finishUpload()
                ResponseCodeEnum.NOT_LOGIN.code -> {
                    showNotLoggedIn()
                    // The stored account is cleared after the not-logged-in state is shown.
                    ExploreAccount.clear()
                }

                ResponseCodeEnum.AUDIT_NOT_PASS.code -> {
                    showAuditRejected()
                }

                else -> {
                    showUploadError()
                }
            }
        }

        override fun onTransactionFailed(what: Int, arg1: Int, arg2: Int, obj: Any?) {
            // Transport failures show a request error, which differs from a server-side rejection.
            showRequestError()
        }

    }

}
