package com.oplus.games.explore.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ThreadInstanceDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.ktx.showToast
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import com.oplus.games.explore.ExploreResources.StringRes
import com.oplus.games.explore.remote.DomainApiProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.TrackParams

/**
 * The video detail's data: the post (its video's link) and the comments posted on it. Its track
 * params are those that the route carried.
 */
class VideoDetailViewModel : StateViewModel() {

    var tid: Long = 0
    var routeParams: Map<String, String>? = null
    private val videoLink = MutableLiveData<String>()
    private val posted = MutableLiveData<Boolean>()

    /** The link of the post's video, once the post is loaded. */
    val video: LiveData<String>
        get() = videoLink

    /** The outcome of a comment post: true when the server took it. */
    val commentPosted: LiveData<Boolean>
        get() = posted

    fun trackParams(): Map<String, String> = routeParams ?: emptyMap()

    fun loadDetail(tid: Long) {
        this.tid = tid
        setLoading()
        DomainApiProxy.getThreadInstance(tid, detailListener)
    }

    fun postComment(content: String, param: TrackParams) {
        param.putAll(trackParams())
        DomainApiProxy.publishContent(tid, content, postListener)
    }

    val detailListener = object : TransactionEndListener<ResponseDto<ThreadInstanceDto>> {
        override fun onTransactionSuccess(arg0: Int, arg1: Int, arg2: Int, response: ResponseDto<ThreadInstanceDto>?) {
            val link = response?.data?.threadDto?.video?.link
            if (link.isNullOrEmpty()) {
                stateLiveData.postValue(State(2))
            } else {
                stateLiveData.postValue(State(0))
                videoLink.postValue(link)
            }
        }

        override fun onTransactionFailed(arg0: Int, arg1: Int, arg2: Int, arg3: Any?) {
            stateLiveData.postValue(State(2))
        }
    }

    private val postListener = object : TransactionEndListener<ResponseDto<*>> {
        override fun onTransactionSuccess(arg0: Int, arg1: Int, arg2: Int, response: ResponseDto<*>?) {
            val ok = response?.status == 0
            posted.postValue(ok)
            if (!ok) {
                showFailedToast()
            }
        }

        override fun onTransactionFailed(arg0: Int, arg1: Int, arg2: Int, arg3: Any?) {
            posted.postValue(false)
            showFailedToast()
        }
    }

    private fun showFailedToast() {
        viewModelScope.launch(Dispatchers.Main) {
            ExploreAppHolder.application.showToast(StringRes.request_failed_tips)
        }
    }
}
