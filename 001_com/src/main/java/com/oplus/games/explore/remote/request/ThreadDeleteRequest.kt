/*
 * Builds a POST that deletes a thread. The thread id and reason go into an OperaterReqDto, which
 * is serialized as the body and sent to the thread-delete URL. The reply is read as ResponseDto.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.req.OperaterReqDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import log.Logger
import requestbody.RequestBodyFactory

/**
 * description: 删除帖子
 */
class ThreadDeleteRequest(val threadId: Long, val requestReason: String) : NoGzipPostRequest() {

    override fun getRequestBody(): NetRequestBody {
        // The body is rebuilt on each call, so every call logs again and creates a new DTO from
        // the constructor values.
        Logger.d("ThreadDeleteRequest", "getRequestBody, tid: $threadId, reason: $requestReason")
        val deleteThreadRequestDto = OperaterReqDto()
        deleteThreadRequestDto.tid = threadId
        deleteThreadRequestDto.reason = requestReason
        return RequestBodyFactory.create(deleteThreadRequestDto)
    }

    override fun getUrl(): String {
        return ExploreUrls.communityThreadDeleteUrl()
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
