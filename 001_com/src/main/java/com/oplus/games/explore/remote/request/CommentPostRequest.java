/*
 * Posts a comment on a thread without gzip. The constructor puts only the thread id and text into
 * a CommentFormRequest, leaving root and parent ids unset, and getRequestBody turns that form into
 * the body sent to the community comment endpoint, whose reply is parsed as a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.CommentFormRequest;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class CommentPostRequest extends NoGzipPostRequest {

    private CommentFormRequest mCommentFormRequest = new CommentFormRequest();

    public CommentPostRequest(long tid, String content) {
        mCommentFormRequest.setTid(tid);
        mCommentFormRequest.setContent(content);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mCommentFormRequest);
    }
}
