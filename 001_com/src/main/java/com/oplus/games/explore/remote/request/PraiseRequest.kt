/*
 * Builds a POST through NoGzipPostRequest that sends cid and praiseType as query parameters and
 * reads the reply as ResponseDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

class PraiseRequest(var cid: Long, var praiseType: Int) : NoGzipPostRequest() {

    override fun getUrl(): String {
        // For example, cid=5 and praiseType=1 give the praise URL followed by ?cid=5&praiseType=1.
        return "${ExploreUrls.communityPraiseReviewUrl()}?cid=${cid}&praiseType=${praiseType}"
    }

    override fun getRequestBody(): NetRequestBody {
        // The body is created from null, so all request data travels in the query string.
        return RequestBodyFactory.create<Any?>(null)
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
