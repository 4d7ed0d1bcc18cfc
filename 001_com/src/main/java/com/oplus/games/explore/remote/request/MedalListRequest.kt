/*
 * GET request for the achievement medal list URL, whose reply is parsed as a ResponseDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.request.GetRequest
import com.oplus.games.explore.remote.net.ExploreUrls

class MedalListRequest : GetRequest() {
    override fun getUrl(): String {
        return ExploreUrls.achievementMedalListUrl()
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
