package com.oplus.games.usercenter.badge

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy

/**
 * The achievements page of a user: official badges, medals and community levels; and the medal
 * and community level lists that the page opens.
 */
class AchieveViewModel : ViewModel(), LifecycleObserver {

    val pages = MutableLiveData<AchievementPageDto?>()

    /** The medal list; empty when it could not be had. */
    val medals = MutableLiveData<List<MedalDto>>()

    /** The last page of the user's community levels; null when it could not be had. */
    val levelPage = MutableLiveData<CommunityLevelListResp?>()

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

    fun loadMedals() {
        DomainApiProxy.getMedalList(object : MedalListListenner {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: MedalListResp?) {
                medals.postValue(t?.takeIf { it.code == ResponseCodeEnum.SUCCESS.code }?.data.orEmpty())
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                medals.postValue(emptyList())
            }
        })
    }

    fun loadForumLevels(userId: String, start: Int, size: Int) {
        DomainApiProxy.getForumLevel(userId, start, size, object : CommunityLevelListenner {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: CommunityLevelListResp?) {
                levelPage.postValue(t?.takeIf { it.code == ResponseCodeEnum.SUCCESS.code })
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                levelPage.postValue(null)
            }
        })
    }
}
