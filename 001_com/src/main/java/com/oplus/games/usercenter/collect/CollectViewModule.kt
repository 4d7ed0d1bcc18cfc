/*
 * Backs the collection screens. setCollected and setLiked send single collect or like changes
 * through DomainApiProxy and follow up with a toast or a login prompt. getCollectGames and
 * getCollectThreads each build a new Pager whose flow loads pages through the matching factory.
 * Because each call creates a new Pager, every call begins again from page 1.
 */
package com.oplus.games.usercenter.collect

import androidx.lifecycle.LifecycleOwner
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.userspace.CollectGameDto
import com.oplus.common.view.StateViewModel
import com.oplus.games.core.utils.ToastUtils
import com.oplus.games.explore.ApplicationInitMain.ExploreAppHolder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.usercenter.collect.thread.CollectThreadItem
import kotlinx.coroutines.flow.Flow

class CollectViewModule : StateViewModel() {
    fun setCollected(owner: LifecycleOwner, tId: Long, collect: Boolean) {
        // The toast appears only inside the request callback and shows the collected or
        // uncollected text depending on collect.
        if (collect) DomainApiProxy.collectThread(owner, tId.toString()) {
            ToastUtils.showResource(ExploreAppHolder.application, ExploreResources.StringRes.exp_center_collect_success)
        }
        else DomainApiProxy.unlikeThread(owner, tId.toString()) {
            ToastUtils.showResource(ExploreAppHolder.application, ExploreResources.StringRes.exp_center_collect_uncollect_success)
        }
    }
    fun setLiked(tId: Long, isLike: Boolean) {
        // Liking sends status 1 and unliking sends status 2.
        val status = if (isLike) 1.toByte() else 2.toByte()
        DomainApiProxy.toggleLike(tId, status) {
            // without a session the login flow is started
            if (it.code == ResponseCodeEnum.NOT_LOGIN.code) {
                AccountManagerImpl.instance.login()
            }
        }
    }
    fun getCollectGames(): Flow<PagingData<CollectGameDto>> {
        // pageSize 10 matches PAGE_SIZE in BaseCollectPagingSource, and the null initial key makes
        // the first load page 1.
        return Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ), null, CollectGamePagerFactory
        ).flow
    }
    /**
     * Same setup as getCollectGames, changing only the factory and item type.
     */
    fun getCollectThreads(): Flow<PagingData<CollectThreadItem>> {
        return Pager(
            PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ), null, CollectThreadPagerFactory
        ).flow
    }
}
