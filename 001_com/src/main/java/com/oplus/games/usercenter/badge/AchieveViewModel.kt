package com.oplus.games.usercenter.badge

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy

/** The achievements page of a user: official badges, medals and community levels. */
class AchieveViewModel : ViewModel(), LifecycleObserver {

    val pages = MutableLiveData<AchievementPageDto?>()

    fun load(userId: String) {
        DomainApiProxy.getAchievementPage(userId, object : TransactionEndListener<ResponseDto<AchievementPageDto>> {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<AchievementPageDto>?) {
                if (t?.code == ResponseCodeEnum.SUCCESS.code) {
                    pages.postValue(t.data)
                }
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            }
        })
    }
}
