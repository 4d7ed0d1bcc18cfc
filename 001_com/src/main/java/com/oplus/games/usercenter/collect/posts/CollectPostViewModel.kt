/*
 * Loads the user's collected posts page by page through the shared net request engine and wraps
 * each one in a CollectPostItem for the base list view model. Collect and like toggles go straight
 * to DomainApiProxy. fetchPage does not throw: any failure yields a page with a null response,
 * which reports no more pages and a null data list.
 */
package com.oplus.games.usercenter.collect.posts

import androidx.lifecycle.b0_2
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.CollectDto
import com.heytap.global.community.dto.res.userspace.CollectPostDto
import com.nearme.ComponentManager
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.explore.remote.request.CollectRequest

class CollectPostViewModel : BaseListViewModel<CollectPostDto, CollectPostItem>() {

    fun collectPost(
        owner: b0_2,
        tID: String,
        toCollect: Boolean,
        action: (ResponseDto<*>) -> Unit
    ) {
        DomainApiProxy.likeTopic(owner, tID, toCollect, action)
    }

    fun updateLike(tId: Long, isLike: Boolean) {
        // Encodes like as 1 and unlike as 2.
        val like: Byte = if (isLike) 1 else 2
        DomainApiProxy.toggleLike(tId, like) {
            // A not-logged-in status from the like call logs the account out.
            if (it.status == ResponseCodeEnum.NOT_LOGIN.code) AccountManagerImpl.logout()
        }
    }

    override fun createItem(t: CollectPostDto): CollectPostItem {
        return CollectPostItem(t)
    }

    override fun fetchPage(
        pageStart: Int,
        pageSize: Int
    ): CollectPostList<CollectPostDto> {
        val response = try {
            val requestEngine = ComponentManager.getInstance().getNetRequestEngine()
            requestEngine.request(
                null,
                CollectRequest(3, pageStart, pageSize),
                null
            ) as ResponseDto<CollectDto>
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return CollectPostPage(response)
    }

    private class CollectPostPage(
        private val dto: ResponseDto<CollectDto>?
    ) : CollectPostList<CollectPostDto> {

        override fun hasMore(): Boolean {
            // Paging continues only when data is present and isEnd is 0; missing data or any other
            // isEnd value stops it.
            return dto?.data.let { it != null && it.isEnd == 0 }
        }

        /**
         * Null when the response or its data is missing, but an empty list when data exists
         * without a post list.
         */
        override val dataList: List<CollectPostDto>?
            get() = dto?.data?.let { it.collectPostDtoList ?: emptyList() }
    }
}
