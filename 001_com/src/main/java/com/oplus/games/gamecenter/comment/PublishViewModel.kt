/*
 * Holds the state for writing or editing a game review: it loads a saved draft from the local
 * database, looks up the game's initial play time, fetches an existing review for editing and
 * submits either a new review or an edit. Database and router lookups run on IO coroutines and
 * post into LiveData, while network results arrive through the two inner transaction listeners.
 * Those listeners report progress through stateLiveData and the StateViewModel show helpers, and
 * they publish data through the same LiveData fields the getters expose.
 */
package com.oplus.games.gamecenter.comment

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.ReviewAuditMsgDto
import com.heytap.global.community.dto.res.comment.ReviewDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.view.StateViewModel
import com.oplus.games.db.DbManager
import com.oplus.games.db.PublishEntity
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.EditReviewRequest
import router.ExpRouter
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PublishViewModel : StateViewModel() {

    companion object {
        /**
         * Tag passed to every show helper driven by fetchReviewInfo, so observers can tell which
         * request a state belongs to.
         */
        val REQUEST_EDIT_MSG = 1
    }

    private val mSavePublish = MutableLiveData<PublishEntity>()

    private val mGamePlayTime = MutableLiveData<Long>()

    private var mSuccessId = MutableLiveData<Long>()

    private val mReviewInfo = MutableLiveData<ReviewDto>()
    private val listener = ReviewAuditListener()
    private val mPublishListener: TransactionEndListener<ResponseDto<Any>> = PublishResultListener()

    fun getGamePlayTime() = mGamePlayTime

    fun getReviewInfo() = mReviewInfo

    fun getSuccessId() = mSuccessId

    fun getSavePublish(): LiveData<PublishEntity> = mSavePublish

    /**
     * Replaces the LiveData instance itself, so anyone who got the old one from getSuccessId keeps
     * observing it and misses later posts from PublishResultListener.
     */
    fun setSuccessId(id: MutableLiveData<Long>) {
        mSuccessId = id
    }

    /**
     * An empty package name returns false without calling the router; otherwise the app counts as
     * cached only when the router returns a non-empty string.
     */
    fun isH5AppCached(context: Context, pkgName: String): Boolean {
        if (TextUtils.isEmpty(pkgName)) return false
        return !TextUtils.isEmpty(ExpRouter.callMethod("h5_app_database", context, pkgName) as String?)
    }

    fun hasUsageStatsPermission(context: Context): Boolean {
        if ("oosExp".lowercase(Locale.ROOT).contains("oos")) {
            return true
        }
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT or MODE_IGNORED, makes this
        // return false.
        val mode = appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), context.packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun fetchReviewInfo(pkg: String, rid: Long) {
        // The loading state is set before the call; ReviewAuditListener later replaces it with a
        // done, error or failure state.
        setLoading()
        DomainApiProxy.getReviewAuditMsg(pkg, rid, listener)
    }

    fun queryGameInitPlayTime(pkgName: String) {

        viewModelScope.launch(Dispatchers.IO) {
            // Any throwable from the router call or the cast is swallowed, so a failure just
            // leaves mGamePlayTime unchanged.
            try {
                val playTime = ExpRouter.callMethod("get_game_init_play_time", pkgName) as Long?
                playTime?.let {
                    mGamePlayTime.postValue(it)
                }
            } catch (e: Throwable) {
            }
        }
    }

    fun queryPublish(pkg: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks up a draft saved under the given userId first and falls back to one saved
            // under the account manager's userName; if neither exists, nothing is posted.
            val publish = DbManager.getDatabase().getDraftDao().getPublish(pkg, userId)
            if (publish != null) {
                mSavePublish.postValue(publish)
                return@launch
            } else {
                val visitorPublish = DbManager.getDatabase().getDraftDao().getPublish(pkg, AccountManagerImpl.instance.userName)
                if (visitorPublish != null) {
                    mSavePublish.postValue(visitorPublish)
                }
            }
        }
    }

    fun publish(
        pkgName: String,
        content: String,
        point: Int,
        pics: List<String> = ArrayList(),
        mobileName: String = "",
        mobileCode: String = Build.MODEL,
        playTime: Int = 0,
        rid: Long = -1,
        modify: Boolean = false
    ) {
        // State(1) is posted before the request starts; PublishResultListener later posts State(0)
        // or State(2).
        stateLiveData.postValue(State(1))
        // Either path uses the same arguments and the same listener, so success and failure are
        // handled identically for edits and new reviews.
        if (modify) {
            DomainApiProxy.executeRequest(
                EditReviewRequest(
                    pkgName,
                    content,
                    point,
                    pics,
                    mobileName,
                    mobileCode,
                    playTime,
                    rid
                ),
                mPublishListener
            )
        } else {
            DomainApiProxy.submitFeedback(
                pkgName,
                content,
                point,
                pics,
                mobileName,
                mobileCode,
                playTime,
                rid,
                mPublishListener
            )
        }
    }

    private inner class ReviewAuditListener :
        TransactionEndListener<ResponseDto<ReviewAuditMsgDto>> {

        override fun onTransactionSuccess(
            type: Int,
            msgType: Int,
            tag: Int,
            responseDto: ResponseDto<ReviewAuditMsgDto>?,
        ) {
            // Runs before the code check, so the done state is always posted before any review
            // data or error state that follows.
            showDone(REQUEST_EDIT_MSG)
            // Only these three codes pass; any other code, or a null response, falls through to
            // the unknown-error state below.
            val response = responseDto?.takeIf {
                it.code in arrayOf(
                    ResponseCodeEnum.SUCCESS.code,
                    ResponseCodeEnum.NOT_LOGIN.code,
                    ResponseCodeEnum.BAD_REQUEST.code)
            }
            if (response != null) {
                when (response.code) {
                    ResponseCodeEnum.SUCCESS.code -> {
                        // A SUCCESS response without data or reviewDto does not return here, so it
                        // also ends in showUnknownError.
                        response.data?.reviewDto?.let {
                            getReviewInfo().postValue(it)
                            return
                        }
                    }
                    ResponseCodeEnum.NOT_LOGIN.code -> {
                        showNotLogin(REQUEST_EDIT_MSG)
                        return
                    }
                    ResponseCodeEnum.BAD_REQUEST.code -> {
                        showBadRequest(REQUEST_EDIT_MSG)
                        return
                    }
                }
            }
            showUnknownError(REQUEST_EDIT_MSG)
        }

        override fun onTransactionFailed(type: Int, msgType: Int, tag: Int, throwable: Any?) {
            showFailure(REQUEST_EDIT_MSG)
        }
    }

    private inner class PublishResultListener : TransactionEndListener<ResponseDto<Any>> {
        override fun onTransactionSuccess(
            type: Int,
            msgType: Int,
            tag: Int,
            responseDto: ResponseDto<Any>?,
        ) {
            // A null responseDto or any non-zero status counts as failure.
            if (responseDto?.status == 0) {
                // The data is used only if it is already a Long; for example, an Int 5 fails the
                // safe cast and posts 0.
                getSuccessId().postValue(responseDto.data as? Long ?: 0)
                stateLiveData.postValue(State(0))
            } else {
                stateLiveData.postValue(
                    State(2)
                )
            }
        }

        override fun onTransactionFailed(type: Int, msgType: Int, tag: Int, throwable: Any?) {
            stateLiveData.postValue(
                State(2)
            )
        }
    }
}
