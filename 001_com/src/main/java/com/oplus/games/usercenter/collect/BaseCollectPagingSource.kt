/*
 * Turns the server's collection lists into Paging pages. load maps the page key to an item offset
 * and calls DomainApiProxy.requestCollect with the subclass's getType. It then passes the response
 * data to the subclass's toItems and builds the page keys from the result. Subclasses supply only
 * the kind and the conversion, while key handling, logging and error mapping stay here.
 */
package com.oplus.games.usercenter.collect

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.userspace.CollectDto
import com.heytap.usercenter.accountsdk.utils.GsonUtil
import com.oplus.games.explore.remote.DomainApiProxy
import log.Logger

/**
 * Loads one page of collected items of the getType kind. A null body, non-success code, null
 * data or null items, or any exception, becomes LoadResult.Error.
 */
abstract class BaseCollectPagingSource<T : Any> : PagingSource<Int, T>() {
    private val TAG: String = javaClass.simpleName
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            // A null key means the initial load, which starts at page 1.
            val position = params.key ?: 1
            // pages are 1-based, the request takes an item offset
            val dto = DomainApiProxy.requestCollect(getType(),
                (position - 1) * PAGE_SIZE, PAGE_SIZE)
            if (dto != null) {
                // Logs the whole response as JSON on every load that gets a body.
                Logger.log(TAG,"load: ${GsonUtil.toJson(dto)}")
                if (dto.code == ResponseCodeEnum.SUCCESS.code) {
                    val data = dto.data
                    if (data != null) {
                        val items = toItems(data)
                        if (items != null) {
                            // prevKey is null only on page 1, and only an empty list ends paging:
                            // page 3 with 10 items gives prevKey 2 and nextKey 4, and page 3 with
                            // 4 items still asks for page 4.
                            return LoadResult.Page(
                                data = items,
                                prevKey = if (position != UNSPLASH_STARTING_PAGE_INDEX) position - 1 else null,
                                nextKey = if (items.isEmpty()) null else position + 1
                            )
                        }
                    }
                }
            }
            // Every failed check above ends here with the same message, so the error does not say
            // which check failed.
            LoadResult.Error(NullPointerException("data is null"))
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    abstract fun toItems(collectDto: CollectDto?): List<T>?

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // With no refresh key, a refresh loads from a null key, which load treats as page 1.
        return null
    }

    companion object {
        private const val UNSPLASH_STARTING_PAGE_INDEX = 1
        /**
         * Sets both the count asked for and the offset step, so page 3 starts at item 20.
         */
        private const val PAGE_SIZE = 10
    }
    abstract fun getType(): Int
}
