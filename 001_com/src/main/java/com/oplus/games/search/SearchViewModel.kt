package com.oplus.games.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.heytap.global.games.search.dto.res.GameItemDto
import com.heytap.global.games.search.dto.res.SearchItemDto
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.utils.AppInfoUtils
import com.oplus.games.core.utils.NetworkUtils
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.search.database.SearchDataBase
import com.oplus.games.search.database.SearchHistoryDao
import com.oplus.games.search.database.SearchHistoryEntity
import items.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.Logger
import model.SearchGame
import java.util.UUID

/**
 * The search screen's state, shared by its fragments: the suggestions for what is being typed
 * (position 1) and the pages of results for the searched word (position 2), each loaded from the
 * server by its coroutine; a newer request cancels the one still running.
 */
class SearchViewModel : ViewModel() {

    val TAG = "SearchViewModel"

    /** The suggestions before, the suggestions now and the diff between them. */
    val suggestResult = MutableLiveData<Triple<List<RecyclerItem>?, List<RecyclerItem>, DiffUtil.DiffResult>>()

    /** A zero-based page index and that page's items. */
    val searchResult = MutableLiveData<Pair<Int, List<RecyclerItem>>>()

    /** The loading state of a position: 1 loading, 0 content, 3 empty, 4 no more, else an error. */
    val viewState = MutableLiveData<ViewState>()

    /** The request id and page of the results shown, for their exposure events. */
    val exposureCache = SearchExposure()

    private var suggestJob: Job? = null
    private var searchJob: Job? = null

    private var key: CharSequence = ""
    private var srcKey: String = ""
    private var userInputWord: CharSequence = ""
    private var searchType: String = ""
    private var page = 0

    fun loadSuggest(key: CharSequence, ext: HashMap<String, String>) {
        suggestJob?.cancel()
        val block = LoadSuggestCoroutine(key, ext, this)
        suggestJob = viewModelScope.launch(Dispatchers.IO) { block(this) }
    }

    fun search(
        key: CharSequence, srcKey: String, userInputWord: CharSequence, searchType: String,
        ext: HashMap<String, String>
    ) {
        this.key = key
        this.srcKey = srcKey
        this.userInputWord = userInputWord
        this.searchType = searchType
        page = 0
        load(ext)
        saveHistory(userInputWord, key)
    }

    /** Keeps the searched word in the history: a word searched again moves to the top; the newest 10 stay. */
    private fun saveHistory(inputWord: CharSequence, keyword: CharSequence) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = SearchDataBase.getInstance().searchHistoryDao()
            val now = System.currentTimeMillis()
            val known = dao.findByKeyword(keyword.toString())
            if (known != null) {
                dao.update(known.copy(inputWord = inputWord.toString(), updateTime = now))
            } else {
                dao.insert(
                    SearchHistoryEntity(
                        UUID.randomUUID().toString(), inputWord.toString(), keyword.toString(), 0, "", now, now
                    )
                )
            }
            dao.deleteOldHistory()
            postHistory(dao)
        }
    }

    /** The newest searches kept in the history, newest first. */
    val history = MutableLiveData<List<SearchHistoryEntity>>()

    /** Reads the kept searches (the newest 10) into [history]. */
    fun loadHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            postHistory(SearchDataBase.getInstance().searchHistoryDao())
        }
    }

    /** Removes one kept search and reads the history again. */
    fun deleteHistory(entity: SearchHistoryEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = SearchDataBase.getInstance().searchHistoryDao()
            dao.delete(entity)
            postHistory(dao)
        }
    }

    /** Posts the newest 10 kept searches to [history]. */
    private fun postHistory(dao: SearchHistoryDao) {
        history.postValue(dao.getRecentHistory(10))
    }

    fun loadMore(ext: HashMap<String, String>) {
        // The page after the ones shown: a failed page is asked again, not skipped.
        page = exposureCache.pageNo
        load(ext)
    }

    fun retry(ext: HashMap<String, String>) {
        load(ext)
    }

    private fun load(ext: HashMap<String, String>) {
        searchJob?.cancel()
        val block = SearchLoadCoroutine(page, this, ext, key, srcKey, userInputWord, searchType)
        searchJob = viewModelScope.launch(Dispatchers.IO) { block(this) }
    }

    fun updateList(preList: List<RecyclerItem>?, list: List<RecyclerItem>) {
        val diff = DiffUtil.calculateDiff(SearchDiffCallback(preList, list))
        suggestResult.postValue(Triple(preList, list, diff))
    }

    fun toItem(dto: SearchItemDto): RecyclerItem? {
        if (dto !is GameItemDto) return null
        val pkg = dto.pkgName
        return SearchGame(
            dto.id ?: 0L, pkg, dto.iconUrl, dto.title, dto.point, dto.reviewNum, dto.prizeTags,
            RouterUrlBuilder.build("/exp/game_detail", "pkg_name=$pkg")
        ).apply {
            itemType = 1
            installed = AppInfoUtils.isAppExist(ApplicationInitMain.getApplication(), pkg)
        }
    }

    fun setState(position: Int) {
        viewState.postValue(ViewState(position, 1))
    }

    fun showContent(position: Int) {
        viewState.postValue(ViewState(position, 0))
    }

    fun showEmpty(position: Int) {
        viewState.postValue(ViewState(position, 3))
    }

    fun showNoMore(position: Int) {
        viewState.postValue(ViewState(position, 4))
    }

    /** A failed first page shows its state; a failed later page also says so in a toast. */
    fun showError(page: Int, state: Int, messageResId: Int) {
        viewState.postValue(ViewState(2, state))
        if (page > 0) {
            viewModelScope.launch(Dispatchers.Main, block = PostSearchResultErrorCoroutine(messageResId))
        }
    }

    fun reportNullResponse(position: Int) {
        Logger.warn(TAG, "position $position: no response")
        viewState.postValue(ViewState(position, 10))
    }

    fun reportStatusError(position: Int) {
        Logger.warn(TAG, "position $position: response status error")
        viewState.postValue(ViewState(position, 7))
    }

    fun reportNoData(position: Int) {
        Logger.warn(TAG, "position $position: response without data")
        viewState.postValue(ViewState(position, 5))
    }

    fun showLoadError(position: Int) {
        viewState.postValue(ViewState(position, if (NetworkUtils.isNetworkAvailable()) 10 else 2))
    }

    data class ViewState(val position: Int, val state: Int)

    class SearchExposure {
        var reqId: String? = null
            private set
        var pageNo: Int = 0
            private set

        fun setRequestId(requestId: String?) {
            reqId = requestId
        }

        fun setPage(page: Int) {
            pageNo = page
        }
    }

    companion object {
        /** Suggestions by typed word: the time they expire at and the items. */
        val cache = HashMap<CharSequence, Pair<Long, List<RecyclerItem>>>()
    }
}
