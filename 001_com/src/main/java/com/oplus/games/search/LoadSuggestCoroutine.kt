/*
 * Fetches keyword suggestions for the typed key. A fresh entry in the shared SearchViewModel.cache
 * is shown directly. Otherwise, after a 100 ms pause, it records a statistics event, requests
 * suggestions, converts them with viewModel.toItem, caches them for a day and passes them to
 * viewModel.updateList together with the list currently in suggestResult. Cancellation is checked
 * before the request and before the UI update. Failures go to the viewModel's report and error
 * methods with argument 1.
 */
package com.oplus.games.search

import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.games.search.dto.res.SearchResultDto
import com.nearme.network.exception.BaseDALException
import com.oplus.games.core.utils.AppInfoUtils
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import com.oplus.games.ext.toJson
import items.RecyclerItem
import log.Logger
import model.SearchGame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class LoadSuggestCoroutine(
    private val key: CharSequence, private val ext: HashMap<String, String>,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Each cache entry pairs an expiry time in milliseconds with its item list, and the entry
        // is used only while the current time is still below that expiry.
        val cached = SearchViewModel.cache[key]
        if (cached != null && System.currentTimeMillis() < cached.first) {
            val list = cached.second
            Logger.info(viewModel.TAG, "loadSuggest: use cache.")
            val preList: List<RecyclerItem>? = viewModel.suggestResult.value?.second
            // Cached items may be stale about install state, so the cached GameItemVo entries are
            // refreshed before the list is updated.
            list?.forEach { item ->
                if (item is SearchGame) {
                    item.installed =
                        AppInfoUtils.isAppExist(ApplicationInitMain.getApplication(), item.packageName)
                }
            }
            viewModel.updateList(preList, list)
            return
        }

        // Drops an expired entry, and a successful request below stores a new one under the same
        // key.
        SearchViewModel.cache.remove(key)
        // delay is a cancellable suspension point, so a job cancelled during these 100 ms throws
        // here, before any event is recorded or request sent.
        delay(100)

        // request
        ext.apply {
            // ext is the caller's map, changed in place, so these keys stay visible to the caller
            // and to the second event below.
            ext["page_num"] = "403"
            ext["user_input_word"] = key.toString()
            ext["custom_key_word"] = key.toString()
            ExploreStatistics.record(
                "10_1008",
                "10_1008_001", ext
            )
        }

        if (!scope.isActive) {
            Logger.info(viewModel.TAG, "loadSuggest: request suggest with $key has been canceled.")
            return
        }

        try {
            val result = DomainApiProxy.searchKeyword(key.toString())
            Logger.debug(viewModel.TAG, "loadSuggest: result=${result?.toJson()}")
            if (result == null) {
                viewModel.reportNullResponse(1)
            }
            if (result != null) {
                val success = result.status == ResponseCodeEnum.SUCCESS.status
                if (!success) {
                    viewModel.reportStatusError(1)
                }
                if (success) {
                    if (result.data == null) {
                        viewModel.reportNoData(1)
                    }
                    // With no data the call ends after reporting, so nothing is cached or shown.
                    val dto: SearchResultDto = result.data ?: return
                    // A null searchItemDtos gives an empty list, which is still cached and shown,
                    // while items that toItem returns as null are dropped.
                    val items = dto.searchItemDtos
                        ?.map(viewModel::toItem)
                        ?.mapNotNull { it }
                        ?: emptyList()

                    // 1000 * 60 * 60 * 24 = 86,400,000 ms, so an entry stored at time t is reused
                    // until t + 24 hours.
                    SearchViewModel.cache[key] = Pair(System.currentTimeMillis() + (1000 * 60 * 60 * 24), items)

                    // The second event replaces the typed word with the server's srcKey and
                    // keyword.
                    ext.apply {
                        ext["page_num"] = "403"
                        ext["srcKey"] = dto.srcKey
                        ext["custom_key_word"] = dto.keyword
                        ext.remove("user_input_word")
                        ExploreStatistics.record(
                            "10_1008",
                            "10_1008_002", ext
                        )
                    }

                    // The cache is already written at this point, so a cancelled request still
                    // serves the next call for the same key.
                    if (!scope.isActive) {
                        return
                    } // cancel

                    Logger.info(viewModel.TAG, "loadSuggest: request success and will update the UI.")
                    val preList: List<RecyclerItem>? = viewModel.suggestResult.value?.second
                    viewModel.updateList(preList, items)
                }
            }
        } catch (e: BaseDALException) {
            // Both catch branches show the same load error, and only the log level differs.
            viewModel.showLoadError(1)
            Logger.warn(viewModel.TAG, "loadSuggest: network exception.", e)
        } catch (t: Throwable) {
            viewModel.showLoadError(1)
            Logger.error(viewModel.TAG, "loadSuggest: un resolve error.", t)
        }
    }
}
