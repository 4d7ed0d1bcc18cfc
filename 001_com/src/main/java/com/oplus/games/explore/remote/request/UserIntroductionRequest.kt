/*
 * Sends a user's background image URL and introduction text, copying both into a
 * UserIntroductionDto at construction and posting it to the introduction URL.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.req.userspace.UserIntroductionDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

class UserIntroductionRequest(bgImageUrl: String?, introduction: String?) : ExploreRequest() {
    private val userIntroductionDto = UserIntroductionDto()

    init {
        // Either value may be null and is copied as is; no default is put in its place.
        userIntroductionDto.bgImageUrl = bgImageUrl
        userIntroductionDto.introduction = introduction
    }

    override fun getRequestBody(): NetRequestBody {
        return RequestBodyFactory.create<UserIntroductionDto>(userIntroductionDto)
    }

    override fun getUrl(): String = ExploreUrls.userspaceIntroductionUrl()

    override fun getResultDtoClass(): Class<*> = ResponseDto::class.java
}
