/*
 * Opens the post editor for an existing thread. It records the thread's list position under its
 * tid for later sticking, packs the thread and the game's detail base into JSON, and parks that
 * string in NonParcelableObjectStore. It then routes to /exp/game_post with the returned id as
 * app_object_id, along with the package, title, icon, tid and an edit flag.
 */
package com.oplus.games.gamecenter.detail.community

import com.google.gson.Gson
import com.heytap.global.community.dto.res.ThreadDto
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.NonParcelableObjectStore
import app.explore.binding.CenterCommunityBinding
import org.json.JSONObject
import tracking.routerParams

/**
 * 打开编辑器
 */
internal class OpenPostEditor(
    private val dto: ThreadDto,
    private val fragment: CommunityFragment,
    private val position: Int,
    private val binding: CenterCommunityBinding,
) : () -> Unit {
    override fun invoke() {
        // A modifyStatus of 1 ends the call before any position is recorded or any route is built.
        if (dto.modifyStatus == 1) {
            return
        }
        fragment.pendingStickPositions()[dto.tid] = position
        val threadDtoJson = JSONObject().apply {
            put("threadDto", JSONObject(Gson().toJson(dto)))
            // With no game detail loaded the value is null, which org.json treats as removing the
            // key, so detailbaseDto is then absent.
            put("detailbaseDto",
                fragment.detailViewModelOf().gameDetail.value?.detailBase?.let { JSONObject(Gson().toJson(it)) })
        }

        val receiverId = NonParcelableObjectStore.offer("PostDetails" to threadDtoJson.toString())

        CdoRouter.jump(
            fragment.requireContext(), RouterUrlBuilder.build(
                "/exp/game_post",
                "_pkg" to fragment.detailViewModelOf().pkgName,
                "_title" to (fragment.detailViewModelOf().gameDetail.value?.detailBase?.title
                    ?: ""),
                "_icon_url" to (fragment.detailViewModelOf().gameDetail.value?.detailBase?.iconUrl
                    ?: ""),
                "_tid" to dto.tid.toString(),
                "_edit" to "1",
                "app_object_id" to receiverId.toString()
            ), binding.postList.routerParams()
        )
    }
}
