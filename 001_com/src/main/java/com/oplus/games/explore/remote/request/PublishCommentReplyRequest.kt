/*
 * Publishes a reply to a review: the root id, parent id and content are copied into a
 * ReviewFormRequest at construction, and that form is sent as the body to the review leaf URL.
 */
package com.oplus.games.explore.remote.request

import com.heytap.global.community.dto.req.ReviewFormRequest
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.network.internal.NetRequestBody
import com.oplus.games.explore.remote.net.ExploreUrls
import requestbody.RequestBodyFactory

class PublishCommentReplyRequest(rootId: Long, parentId: Long, content:String) : ExploreRequest() {

    /**
     * Built once per instance; every getRequestBody call serializes this same object.
     */
    private val mRequest = ReviewFormRequest()

    init {
        mRequest.apply {
            this.parentId = parentId
            this.content = content
            this.rootId = rootId
        }
    }

    override fun getRequestBody(): NetRequestBody {
        return RequestBodyFactory.create<ReviewFormRequest>(mRequest)
    }

    override fun getUrl(): String {
        return ExploreUrls.communityReviewLeafUrl()
    }

    override fun getResultDtoClass(): Class<*> {
        return ResponseDto::class.java
    }
}
