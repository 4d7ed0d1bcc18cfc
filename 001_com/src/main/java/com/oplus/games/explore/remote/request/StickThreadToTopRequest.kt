/*
 * Request to stick a thread to the top: each time the body is built it logs the thread id and
 * reason, then wraps them in an OperaterReqDto sent to the thread top URL.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.req.OperaterReqDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import log.Logger
import requestbody.RequestBodyFactory

class StickThreadToTopRequest(val threadId: Long, val requestReason: String) : ExploreRequest() {
    override fun getRequestBody(): NetRequestBody {
        Logger.log("ThreadStickToTopRequest", "getRequestBody, tid: $threadId, reason: $requestReason")
        // A new DTO is created on each call rather than kept in a field.
        return RequestBodyFactory.create<OperaterReqDto>(OperaterReqDto().apply {
            tid = threadId
            reason = requestReason
        })
    }

    override fun getUrl(): String = ExploreUrls.communityThreadTopUrl()

    override fun getResultDtoClass(): Class<*> = ResponseDto::class.java
}
