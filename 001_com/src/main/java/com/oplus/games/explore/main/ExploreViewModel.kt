/*
 * Loads the explore screen's tabs and red-dot flags, driven by the owner's lifecycle. loadTabs
 * first publishes tabs parsed from the JSON cached in shared preferences, or state 1 when none
 * parse, and then asks DomainApiProxy for the current structure. StructListener writes the answer
 * back to the cache. It shows the answer at once when nothing is displayed; when shown tabs differ
 * from the new JSON, it parks the update in backUpdateAction for the next ON_START. On ON_RESUME,
 * requestInbox fetches red-dot data at most once per gap, and InboxListener sets the community,
 * notice and global flags.
 */
package com.oplus.games.explore.main

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.heytap.global.community.dto.res.OverseasReddotDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.common.view.StateViewModel
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.global.ExposureEvent
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.RedPointManager
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.remote.DomainApiProxy
import log.Logger
import exposure.ExposureHandler

class ExploreViewModel : StateViewModel(), LifecycleObserver {

    private val tabsLiveData = MutableLiveData<List<ExposureHandler>>()
    /**
     * JSON read from the cache by loadTabs; StructListener compares fresh JSON with it to decide
     * whether a deferred refresh is needed.
     */
    private var tabCache = ""
    /**
     * Pending tab refresh, run once and then cleared by backUpdate on the next ON_START.
     */
    private var backUpdateAction: (() -> Unit)? = null
    private val inboxListener = InboxListener()
    private val structListener = StructListener()

    fun getTabs(): LiveData<List<ExposureHandler>> = tabsLiveData

    private fun parseTabs(data: BarWrapperDto?): List<ExposureHandler> {
        val results = mutableListOf<ExposureHandler>()
        // Only the views of the first module whose code is 20 become tabs; a null payload, a
        // missing module or null views yields an empty list.
        val mainTabInfo = data?.modules?.firstOrNull { it.code == 20 }?.views ?: return results

        for (tabInfo in mainTabInfo) {
            val tabItem = ExposureHandler(tabInfo.pageType).apply {
                pageCode = tabInfo.pageCode
                viewId = tabInfo.viewId
                title = tabInfo.title ?: ""
                path = tabInfo.path ?: ""
                bgImg = tabInfo.bgImg ?: ""
                default = tabInfo.isDefault
                extras = bundleOf(
                    "tab_type" to tabInfo.pageType.toInt(),
                    "tab_id" to tabId,
                    "tab_path" to tabPath
                )
            }
            results.add(tabItem)
        }
        return results
    }

    fun loadTabs() {
        RedPointManager.refreshRedPoints()
        tabCache = SharedPrefUtil.getIxreTec(ApplicationInitMain.getApplication()) ?: ""
        var tabs = listOf<ExposureHandler>()
        // A malformed cached string makes fromJson throw; runCatching swallows it, so tabs stays
        // empty and state 1 is posted instead.
        runCatching {
            if (tabCache.isNotEmpty()) {
                val cacheTabs = Gson().fromJson(tabCache, BarWrapperDto::class.java)
                tabs = parseTabs(cacheTabs)
            }
        }
        if (tabs.isEmpty()) {
            stateLiveData.postValue(StateViewModel.State(1))
        } else {
            tabsLiveData.postValue(tabs)
        }
        // The request is sent whether or not the cache produced tabs, so the cache only speeds up
        // the first display.
        DomainApiProxy.getBarWrapper(ApplicationInitMain.getApplication().packageName, structListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun backUpdate() {
        backUpdateAction?.invoke()
        // Cleared after running so each received structure is applied at most once.
        backUpdateAction = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun getLoginState() {
        if (!SharedPrefUtil.isFirstStatementShown(ApplicationInitMain.getApplication())) {
            AccountManagerImpl.requestLogin()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun requestInbox() {
        if (SharedPrefUtil.isFirstStatementShown(ApplicationInitMain.getApplication())
        ) {
            return
        }

        if (TextUtils.isEmpty(AccountManagerImpl.getToken())) {
            return
        }

        val time = System.currentTimeMillis()
        // With the gap at 60000 ms, a call at 100000 after one at 70000 differs by 30000 and is
        // skipped; a call at 130000 passes.
        if (time - lastInboxRequestTime < REDDOT_UPDATE_GAP) {
            Logger.log(TAG, "Skip inbox requesting, too frequently.")
            return
        }
        lastInboxRequestTime = time

        DomainApiProxy.getOverseasRedDot(ApplicationInitMain.getApplication().packageName, inboxListener)
    }

    /**
     * Starts at 0, so the first request after creation passes the gap check.
     */
    private var lastInboxRequestTime = 0L

    private inner class StructListener : TransactionEndListener<ResponseDto<BarWrapperDto>> {
        override fun onTransactionSuccess(what: Int, arg1: Int, arg2: Int, arg3: ResponseDto<BarWrapperDto>?) {
            // State 0 is posted even when the response carries no data.
            stateLiveData.postValue(StateViewModel.State(0))
            arg3?.data?.let { data ->
                var tabsShown = true
                // When nothing is displayed yet, the response is shown at once and tabsShown is
                // cleared, so no deferred update is queued for the same structure.
                if (tabsLiveData.value.isNullOrEmpty()) {
                    tabsLiveData.postValue(parseTabs(data))
                    tabsShown = false
                }
                runCatching {
                    val tabString = Gson().toJson(data)
                    SharedPrefUtil.setIxreTec(ApplicationInitMain.getApplication(), tabString)
                    // Tabs already on screen are replaced with the new structure on the next start.
                    if (tabsShown && tabString != tabCache) {
                        // Parsing happens only when backUpdate invokes the action, using the
                        // captured data.
                        backUpdateAction = {
                            val tabs = parseTabs(data)
                            tabsLiveData.postValue(tabs)
                        }
                    }
                }
            }
        }

        override fun onTransactionFailed(what: Int, arg1: Int, arg2: Int, arg3: Any?) {
            stateLiveData.postValue(StateViewModel.State(2))
        }
    }

    private class InboxListener : TransactionEndListener<ResponseDto<OverseasReddotDto>> {
        override fun onTransactionSuccess(what: Int, arg1: Int, arg2: Int, arg3: ResponseDto<OverseasReddotDto>?) {
            // A null response or any status other than 200 leaves all flags unchanged.
            if (arg3 == null || arg3.status != 200) {
                return
            }
            var hasForum = false
            var hasNotice = false
            var hasGlobal = false
            // Only the first message of each kind is compared against the stored time.
            arg3.data?.globalMessage?.forEach { dot ->
                val latest = dot.latestTime
                // Id -3 drives the community flag, -2 the notice flag and every other id the
                // global flag; a flag becomes true when latestTime is greater than the value
                // ExposureEvent returns for the user.
                when (dot.id) {
                    -3L -> if (!hasForum) {
                        hasForum = true
                        ExposureEvent.setCommunityRedDot(latest > ExposureEvent.getCommunityRedDot(arg3.data!!.userId))
                    }

                    -2L -> if (!hasNotice) {
                        hasNotice = true
                        ExposureEvent.setNoticeRedDot(latest > ExposureEvent.getNoticeRedDot(arg3.data!!.userId))
                    }

                    else -> if (!hasGlobal) {
                        hasGlobal = true
                        ExposureEvent.setGlobalRedDot(latest > ExposureEvent.getGlobalRedDot(arg3.data!!.userId))
                    }
                }

                // Because forEach is inline, this return leaves onTransactionSuccess itself,
                // ending the scan once all three kinds have been seen.
                if (hasForum && hasNotice && hasGlobal) {
                    return
                }
            }
        }

        override fun onTransactionFailed(what: Int, arg1: Int, arg2: Int, arg3: Any?) {
        }
    }

    companion object {
        /**
         * Milliseconds, matched against differences of System.currentTimeMillis.
         */
        private const val REDDOT_UPDATE_GAP = 60_000
        private const val TAG = "ExploreViewModel"
    }
}
