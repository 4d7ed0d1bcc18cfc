/*
 * Request for the achievements URL that sends a body built from no payload and expects a
 * ResponseDto reply.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

class AchieveEggRequest : ExploreRequest() {
    override fun getRequestBody(): NetRequestBody {
        // Null is given to the factory because this call carries no request fields.
        return RequestBodyFactory.create(null)
    }

    override fun getUrl(): String = ExploreUrls.achievesUrl()

    override fun getResultDtoClass(): Class<ResponseDto<*>> {
        return ResponseDto::class.java
    }
}
