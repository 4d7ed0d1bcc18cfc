package com.oplus.games.usercenter.image

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.oplus.common.ktx.isFileAvailable
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import com.oplus.games.explore.remote.DomainApiProxy

/**
 * The picture of the user's page: the one shown, the one picked to replace it, and its upload.
 * View states: 0 uploaded, 1 uploading, 2 failed, 5 the picture cannot be read, 7 the review
 * refused it.
 */
class ImageViewModel : ViewModel() {

    val imageUri = MutableLiveData<Uri>()
    val selectedUri = MutableLiveData<Uri?>()
    val uploadResult = MutableLiveData<UploadResultDto?>()
    val viewState = MutableLiveData<StateViewModel.PageState>()

    private val listener: Listener = object : Listener {
        override fun onTransactionSuccess(id: Int, cmd: Int, reqCmd: Int, result: ResponseDto<UploadResultDto>?) {
            when (result?.code) {
                ResponseCodeEnum.SUCCESS.code -> {
                    viewState.postValue(StateViewModel.PageState(0))
                    uploadResult.postValue(result.data)
                }
                ResponseCodeEnum.AUDIT_NOT_PASS.code -> viewState.postValue(StateViewModel.PageState(7))
                else -> viewState.postValue(StateViewModel.PageState(2))
            }
        }

        override fun onTransactionFailed(id: Int, cmd: Int, reqCmd: Int, result: Any?) {
            viewState.postValue(StateViewModel.PageState(2))
        }
    }

    fun uploadImage(uri: Uri) {
        if (!uri.isFileAvailable(ExploreAppHolder.application)) {
            viewState.postValue(StateViewModel.PageState(5))
            return
        }
        viewState.postValue(StateViewModel.PageState(1))
        DomainApiProxy.uploadImage(uri, listener)
    }
}
