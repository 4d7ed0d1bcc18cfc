package com.oplus.games.gamecenter.comment

import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources
import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a suspend function value that shows the request-failed toast with the application
 * context whenever it is invoked; it ignores its scope argument.
 */
internal class RequestFailedTipsTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showToast(
            context = ApplicationInitMain.getApplication(),
            resId = ExploreResources.StringRes.request_failed_tips,
        )
    }
}
