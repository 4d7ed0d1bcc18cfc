/*
 * Posts a reply comment without gzip to the comment-leaf endpoint. It uses the same
 * CommentFormRequest as CommentPostRequest, but also sets rootId and parentId. The form is filled
 * once in the constructor and serialized by RequestBodyFactory each time getRequestBody is called.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.CommentFormRequest;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class CommentReplyRequest extends NoGzipPostRequest {

    private CommentFormRequest mCommentFormRequest = new CommentFormRequest();

    public CommentReplyRequest(long tid, long rootId, long parentId, String content) {
        mCommentFormRequest.setTid(tid);
        mCommentFormRequest.setRootId(rootId);
        mCommentFormRequest.setParentId(parentId);
        mCommentFormRequest.setContent(content);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentLeafUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mCommentFormRequest);
    }
}
