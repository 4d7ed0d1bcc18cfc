/*
 * Extension helpers on a1_2 for the "more" popup. They check login state and post ownership
 * through AccountManagerImpl, filter tracking parameters to the allowed keys before recording
 * clicks and shows, route report requests, refresh the user and copy content to the clipboard.
 */
package com.oplus.games.more

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.a1_2
import com.oplus.common.ktx.showToast
import com.oplus.games.core.TrackKeys
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.utils.ClipboardUtils
import tracking.TrackParams

val a1_2.loginStateLiveData: LiveData<Boolean>
    get() = AccountManagerImpl.loginStateLiveData()

/**
 * A null item compares null with the current user id, so it counts as the user's own only when
 * that id is also null.
 */
fun a1_2.isOwnPost(more: MoreItem?) = more?.userId == AccountManagerImpl.currentUserId()

fun a1_2.isLoggedIn() = AccountManagerImpl.isLoggedIn()

fun a1_2.trackMoreClick(item: ExploreMoreItem, trackParams: TrackParams) {
    val params = trackParams.filter {
        it.key in TrackKeys.CommonEvent.allowedKeys()
    }
    // Type 2 becomes STICK. An unknown type gives null, and the recorded button_type is then the
    // string "null", because toString is called on the null code.
    val buttonType = when (item.type) {
        0 -> TrackKeys.CommonEvent.ButtonType.SHARE
        1 -> TrackKeys.CommonEvent.ButtonType.REPORT
        2 -> TrackKeys.CommonEvent.ButtonType.STICK
        3 -> TrackKeys.CommonEvent.ButtonType.EDIT
        4 -> TrackKeys.CommonEvent.ButtonType.DELETE
        else -> null
    }
    // toMutableMap returns a LinkedHashMap, which is a HashMap, so the cast succeeds.
    ExploreStatistics.record(
        "10_1002",
        "10_1002_033",
        (params.toMutableMap().apply { put("button_type", buttonType?.code.toString()) } as HashMap<String, String>)
    )
}

fun a1_2.trackMoreShow(trackParams: TrackParams) {
    // Filtering into a LinkedHashMap keeps the original key order.
    val params = trackParams.filterTo(LinkedHashMap<String, String>()) {
        it.key in TrackKeys.CommonEvent.allowedKeys()
    }
    ExploreStatistics.record(
        "10_1002",
        "10_1002_032",
        params
    )
}

fun a1_2.reportMore(
    context: Context,
    more: MoreItem,
    trackParams: TrackParams?
) {
    val isOwn = isOwnPost(more)
    // Users cannot report their own posts, so they get a toast and no navigation happens.
    if (isOwn) {
        showToast(context, ExploreResources.StringRes.exp_cannot_report_your_own_post)
    } else {
        val id = more.id
        val type = more.type
        // Opens the report page with the item's type and id as query values, and adds tracking
        // data only when trackParams is present.
        CdoRouter.route(
            context,
            uri = RouterUrlBuilder.build(
                "/exp/report",
                "bizType" to "$type",
                "objectId" to "$id",
            ),
            params = trackParams?.let { TrackKeys.toMap(it) }
        )
    }
}

fun a1_2.refreshUser() {
    AccountManagerImpl.refreshUser()
}

fun a1_2.copyMoreContent(context: Context, more: MoreItem?) {
    more?.let {
        ClipboardUtils.copy(context, it.content)
    }
}
