/*
 * Loads one page of search results for key, ten per page, and posts them to viewModel.searchResult
 * paired with the page number. Each request records statistics events before and after the call.
 * Null responses, bad status, missing data and exceptions go to viewModel.showError with the page,
 * a code and a toast string. A usable response updates exposureCache and then posts an empty list,
 * the items plus an end marker, or the items alone.
 */
package com.oplus.games.search

import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.games.search.dto.res.SearchItemDto
import com.heytap.global.games.search.dto.res.SearchResultDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.core.utils.NetworkUtils
import com.oplus.games.explore.R
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.ext.toJson
import items.RecyclerItem
import log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class SearchLoadCoroutine(
    private val page: Int, private val viewModel: SearchViewModel,
    private val ext: HashMap<String, String>, private val key: CharSequence, private val srcKey: String,
    private val userInputWord: CharSequence, private val searchType: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first page changes the view state, and later pages load without it.
        if (page == 0) {
            viewModel.setState(2)
        }
        ext["page_num"] = "402"
        ext["user_input_word"] = userInputWord.toString()
        ext["custom_key_word"] = key.toString()
        ext["search_type"] = searchType
        ExploreStatistics.record(
            "10_1008",
            "10_1008_003", ext
        )
        try {
            // The offset is page * 10, so page 2 asks for items starting at 20, ten of them.
            val result = DomainApiProxy.searchGames(key.toString(), srcKey, page * 10, 10)
            Logger.debug(viewModel.TAG, "loadSearch[$page]: result=${result?.toJson()}")
            // After this error nothing else runs for a null result, since the block below needs a
            // non-null result.
            if (result == null) {
                viewModel.showError(
                    page, 10,
                    R.string.common_toast_server_fail
                )
            }
            var success = false
            if (result != null) {
                success = result.status == ResponseCodeEnum.SUCCESS.status
                if (!success) {
                    viewModel.showError(
                        page, 7,
                        R.string.common_toast_server_fail
                    )
                }

                if (success) {
                    // Missing data is reported here, and the dto check below then skips posting.
                    if (result.data == null) {
                        viewModel.showError(
                            page, 5,
                            R.string.common_toast_server_fail
                        )
                    }

                    val dto: SearchResultDto? = result.data
                    if (dto != null) {
                        ext["page_num"] = "402"
                        ext["srcKey"] = dto.srcKey
                        ext["custom_key_word"] = dto.keyword
                        ext["req_id"] = dto.reqId
                        ext.remove("user_input_word")
                        ext.remove("search_type")
                        ExploreStatistics.record(
                            "10_1008",
                            "10_1008_004", ext
                        )
                        // A cancelled job stops after the second event, so exposureCache and
                        // searchResult are left untouched.
                        if (!scope.isActive) {
                            return // cancel
                        }

                        viewModel.exposureCache.setRequestId(dto.reqId)
                        // Stores the next page number, so after page 0 the cache holds 1.
                        viewModel.exposureCache.setPage(page + 1)

                        val list: List<SearchItemDto>? = dto.searchItemDtos
                        // The empty case applies only on the first page. A later end page with a
                        // null list falls through and posts just the end marker.
                        if (list == null && dto.isEnd && page == 0) {
                            viewModel.searchResult.postValue(Pair(page, emptyList()))
                            viewModel.showEmpty(2)
                            return
                        }

                        // Items that toItem cannot convert come back null and are removed by
                        // filterNotNull.
                        val items: List<RecyclerItem>? = list?.mapTo(ArrayList(list.size)) {
                            viewModel.toItem(it)
                        }?.filterNotNull()
                        // On the last page an extra RecyclerItem with itemType 1048832 is
                        // appended. When items is null, the posted list holds only that item.
                        if (dto.isEnd) {
                            viewModel.showNoMore(2)
                            val result =
                                (items?.toMutableList() ?: mutableListOf()).apply {
                                    add(
                                        RecyclerItem().apply {
                                            itemType = 1048832
                                        }
                                    )
                                }
                            viewModel.searchResult.postValue(Pair(page, result))
                        } else {
                            viewModel.showContent(2)
                            // When the page is not the last and items is null, the content state
                            // is set but nothing is posted.
                            if (items != null) viewModel.searchResult.postValue(Pair(page, items))
                        }
                    }

                }
            }

        } catch (e: BaseDALException) {
            viewModel.showError(
                page, 2,
                R.string.common_toast_network_fail
            )
            Logger.warn(viewModel.TAG, "loadSearch[$page]: network exception.", e)
        } catch (t: Throwable) {
            // Exceptions other than BaseDALException choose the server or network message by
            // checking connectivity at the time of failure.
            if (NetworkUtils.isNetworkAvailable()) {
                viewModel.showError(
                    page, 10,
                    R.string.common_toast_server_fail
                )
            } else {
                viewModel.showError(
                    page, 2,
                    R.string.common_toast_network_fail
                )
            }
            Logger.error(viewModel.TAG, "loadSearch[$page]: un resolve error.", t)
        }
    }
}
