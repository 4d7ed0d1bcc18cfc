/*
 * Loads a user's profile, achievement census and action list through DomainApiProxy, and publishes
 * each result to its own LiveData for the UI. Each load posts loading state 1 to the inherited
 * stateData. Its listener then posts 0 on success, or 2 when the transaction fails. The profile
 * and census listeners go on to post 3 when the response has no usable data. All three loads share
 * one stateData, so loads that overlap overwrite each other's state. deleteMoment reports through
 * deleteMomentState as a pair: the caller's position, then 0 for success or 1 for failure.
 */
package com.oplus.games.usercenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementCensusDto
import com.heytap.global.community.dto.res.userspace.UserActionListDto
import com.heytap.global.community.dto.res.userspace.UserInformationDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.view.StateViewModel
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy

class UserCenterViewModel : StateViewModel() {

    var delPos = 0

    val userInfoData = MutableLiveData<UserInformationDto>()
    val functionalAreaData = MutableLiveData<AchievementCensusDto>()
    val userMomentsData = MutableLiveData<UserActionListDto>()
    val deleteMomentState = MutableLiveData<Pair<Int, Int>>()

    fun isCurrentUser(userID: String) = AccountManagerImpl.getUserId() == userID

    /**
     * The posted pair carries the delPos argument. For position 4, a status of 0 posts (4, 0). A
     * null response, a nonzero status or a failed transaction posts (4, 1).
     */
    fun deleteMoment(lifecycle: LifecycleOwner, userId: String, businessId: Long, actionType: Int, parentBusinessId: Long, delPos: Int) {
        DomainApiProxy.queryUserData(lifecycle.lifecycle, userId, businessId, actionType, parentBusinessId, object : TransactionEndListener<ResponseDto<String>> {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<String>?) {
                t?.let {
                    // Success here is judged by status, while the load listeners compare code
                    // against ResponseCodeEnum.
                    if (it.status == 0) {
                        deleteMomentState.postValue(delPos to 0)
                    } else {
                        deleteMomentState.postValue(delPos to 1)
                    }
                } ?: deleteMomentState.postValue(delPos to 1)
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                deleteMomentState.postValue(delPos to 1)
            }
        })
    }

    // State codes: 0 = content, 1 = loading, 2 = failed, 3 = no data
    private val listener = object : TransactionEndListener<ResponseDto<UserInformationDto>> {
        override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<UserInformationDto>?) {
            // State 0 is posted before the body is checked. Because postValue keeps only the
            // latest pending value, a quick 3 that follows may replace it before observers see the
            // 0.
            stateData.postValue(StateViewModel.State(0))
            t?.let {
                // NOT_LOGIN is accepted along with SUCCESS, so profile data is still published for
                // that code if data is present.
                if (it.code == ResponseCodeEnum.SUCCESS.code || it.code == ResponseCodeEnum.NOT_LOGIN.code) {
                    t.data?.let { data ->
                        userInfoData.postValue(data)
                    } ?: stateData.postValue(StateViewModel.State(3))
                } else {
                    stateData.postValue(StateViewModel.State(3))
                }
            } ?: stateData.postValue(StateViewModel.State(3))
        }

        override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            stateData.postValue(StateViewModel.State(2))
        }
    }

    private val functionalAreaListener = object : TransactionEndListener<ResponseDto<AchievementCensusDto>> {
        // Here t is declared non-null. Any code other than SUCCESS, or a null data field, posts
        // state 3.
        override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<AchievementCensusDto>) {
            stateData.postValue(StateViewModel.State(0))
            t.takeIf {
                it.code == ResponseCodeEnum.SUCCESS.code
            }?.let {
                t.data?.let { data ->
                    functionalAreaData.postValue(data)
                } ?: stateData.postValue(StateViewModel.State(3))
            } ?: stateData.postValue(StateViewModel.State(3))
        }

        override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            stateData.postValue(StateViewModel.State(2))
        }
    }

    private val momentsListener = object : TransactionEndListener<ResponseDto<UserActionListDto>> {
        override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<UserActionListDto>?) {
            // A non-success code or missing data leaves the state at 0 and posts nothing to
            // userMomentsData, so observers get no signal that the list is empty.
            stateData.postValue(StateViewModel.State(0))
            t?.let {
                if (it.code == ResponseCodeEnum.SUCCESS.code) {
                    t.data?.let { data ->
                        userMomentsData.postValue(data)
                    }
                }
            }
        }

        override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            stateData.postValue(StateViewModel.State(2))
        }
    }

    fun loadFunctionalArea(userId: String) {
        stateData.postValue(StateViewModel.State(1))
        DomainApiProxy.getAchievementCensus(userId, functionalAreaListener)
    }

    fun loadUserInfo(userId: String) {
        stateData.postValue(StateViewModel.State(1))
        DomainApiProxy.getUserInformation(userId, listener)
    }

    /**
     * The paging bounds and momentsType go unchanged to getUserActions. A new result replaces the
     * previous userMomentsData value rather than appending to it.
     */
    fun loadUserMoments(userId: String, startIndex: Int, endIndex: Int, momentsType: Int) {
        stateData.postValue(StateViewModel.State(1))
        DomainApiProxy.getUserActions(userId, startIndex, endIndex, momentsType, momentsListener)
    }
}
