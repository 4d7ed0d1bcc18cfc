package com.oplus.games.core.global

import androidx.lifecycle.MutableLiveData
import com.nearme.common.util.AppUtil

/**
 * The explore red dots: the community, notice and global messages. Each kind keeps, per user, the
 * time of the newest message that the user has seen; a newer message on the server turns the dot
 * on. The global dot is the notifications dot that the screens watch ([GlobalStore]).
 */
object ExposureEvent {
    private const val KEY_COMMUNITY = "explore_red_dot_community_"
    private const val KEY_NOTICE = "explore_red_dot_notice_"
    private const val KEY_GLOBAL = "explore_red_dot_global_"

    val communityRedDot = MutableLiveData<Boolean>()
    val noticeRedDot = MutableLiveData<Boolean>()

    @JvmStatic
    fun setCommunityRedDot(show: Boolean) = communityRedDot.postValue(show)

    @JvmStatic
    fun setNoticeRedDot(show: Boolean) = noticeRedDot.postValue(show)

    @JvmStatic
    fun setGlobalRedDot(show: Boolean) = GlobalStore.liveData.postValue(show)

    /** The time of the newest community message that [userId] has seen (0: none). */
    @JvmStatic
    fun getCommunityRedDot(userId: String?): Long = seenTime(KEY_COMMUNITY, userId)

    @JvmStatic
    fun getNoticeRedDot(userId: String?): Long = seenTime(KEY_NOTICE, userId)

    @JvmStatic
    fun getGlobalRedDot(userId: String?): Long = seenTime(KEY_GLOBAL, userId)

    private fun seenTime(key: String, userId: String?): Long =
        SharedPrefs.getLong(AppUtil.getAppContext(), key + userId.orEmpty(), 0L)
}
