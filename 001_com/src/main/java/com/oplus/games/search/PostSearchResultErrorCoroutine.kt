/*
 * Shows a toast for the given string resource through the application context, and does nothing
 * for ids that are zero or negative.
 */
package com.oplus.games.search

import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ApplicationInitMain
import kotlinx.coroutines.CoroutineScope

internal class PostSearchResultErrorCoroutine(
    private val messageRedId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (messageRedId > 0) {
            ApplicationInitMain.getApplication().showToast(messageRedId)
        }
    }
}
