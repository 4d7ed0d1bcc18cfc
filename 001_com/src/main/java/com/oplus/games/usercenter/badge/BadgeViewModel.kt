package com.oplus.games.usercenter.badge

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy

/** One badge of a user and the switch that shows it on the user's page. */
class BadgeViewModel : ViewModel(), LifecycleObserver {

    val achvLiveData = MutableLiveData<GameAchvDto?>()

    /** The user's badges for the badge list; empty when they could not be had. */
    val badgeListLiveData = MutableLiveData<List<GameAchvDto>>()

    /** true when the server took the switch, false when the request failed. */
    val switchLiveData = MutableLiveData<Boolean>()

    fun loadBadge(badgeId: String, userId: String) {
        DomainApiProxy.getGameAchievement(badgeId, userId, object : BadgeInfoListenner {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: BadgeInfoResp?) {
                if (t?.code == ResponseCodeEnum.SUCCESS.code) {
                    achvLiveData.postValue(t.data)
                }
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            }
        })
    }

    fun loadBadgeList(userId: String) {
        DomainApiProxy.getGameAchievements(userId, object : BadgeListListenner {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: BadgeListResp?) {
                badgeListLiveData.postValue(t?.takeIf { it.code == ResponseCodeEnum.SUCCESS.code }?.data.orEmpty())
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                badgeListLiveData.postValue(emptyList())
            }
        })
    }

    fun switchBadge(badgeId: String, userId: String, isTurnOn: Int) {
        DomainApiProxy.setBadgeDisplay(badgeId, userId, isTurnOn, object : ActionListener {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<*>?) {
                switchLiveData.postValue(t?.code == ResponseCodeEnum.SUCCESS.code)
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                switchLiveData.postValue(false)
            }
        })
    }
}
