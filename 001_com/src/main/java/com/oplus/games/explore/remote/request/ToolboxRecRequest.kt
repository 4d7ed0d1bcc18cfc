/*
 * GET request for the tool recommendation URL, parsed as ResponseDto, holding the played package
 * name in a mutable property.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls

/**
 * 游戏工具箱推荐
 */
class ToolboxRecRequest(var playPkgName:String):GetRequest() {
    override fun getUrl(): String {
        return ExploreUrls.toolRecommendGameUrl()
    }

    override fun getResultDtoClass(): Class<ResponseDto<*>> {
        return ResponseDto::class.java
    }

}
