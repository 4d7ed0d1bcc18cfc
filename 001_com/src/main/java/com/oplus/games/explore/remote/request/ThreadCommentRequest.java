/*
 * Builds a GET request to the comment-delete endpoint that holds a thread id and a comment id,
 * both set by the constructor, and expects a ResponseDto in reply.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class ThreadCommentRequest extends GetRequest {

    long tid, cid;

    public ThreadCommentRequest(long tid, long cid) {
        this.tid = tid;
        this.cid = cid;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentDeleteUrl();
    }
}
