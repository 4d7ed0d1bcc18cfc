package com.oplus.games.usercenter.badge

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.AchievementPageDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.global.community.dto.res.achievement.MedalGuideDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.DomainApiProxy

/**
 * The achievements page of a user: official badges, medals and community levels; the medal
 * and community level lists that the page opens; and one medal's levels with its switch.
 */
class AchieveViewModel : ViewModel(), LifecycleObserver {

    val pages = MutableLiveData<AchievementPageDto?>()

    /** The medal list; empty when it could not be had. */
    val medals = MutableLiveData<List<MedalDto>>()

    /** The last page of the user's community levels; null when it could not be had. */
    val levelPage = MutableLiveData<CommunityLevelListResp?>()

    /** One medal's levels for the achievement pop-up. */
    val guide = MutableLiveData<MedalGuideDto?>()

    /** true when the server took the medal's switch, false when the request failed. */
    val switchLiveData = MutableLiveData<Boolean>()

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

    fun loadGuide(achieveId: Int, userId: String) {
        DomainApiProxy.getMedalGuide(achieveId, userId, object : MedalInfoListenner {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: MedalInfoResp?) {
                if (t?.code == ResponseCodeEnum.SUCCESS.code) {
                    guide.postValue(t.data)
                }
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
            }
        })
    }

    fun switchMedal(achieveId: String, userId: String, isTurnOn: Int) {
        DomainApiProxy.receiveAchievementReward(achieveId, userId, isTurnOn, object : ActionListener {
            override fun onTransactionSuccess(requestCode: Int, resultCode: Int, id: Int, t: ResponseDto<*>?) {
                switchLiveData.postValue(t?.code == ResponseCodeEnum.SUCCESS.code)
            }

            override fun onTransactionFailed(requestCode: Int, resultCode: Int, id: Int, error: Any?) {
                switchLiveData.postValue(false)
            }
        })
    }
}
