/*
 * Builds an uncompressed POST that applies an operation code to one comment. The constructor fills
 * a CommentOpRequestDto with the thread id, comment id and op byte once, and getRequestBody
 * serializes that same DTO through RequestBodyFactory for the comment-up endpoint, with a
 * ResponseDto expected back.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.CommentOpRequestDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class CommentOpRequest extends NoGzipPostRequest {

    private CommentOpRequestDto mCommentOpRequestDto = new CommentOpRequestDto();

    public CommentOpRequest(long tid, long cid, byte op) {
        mCommentOpRequestDto.setTid(tid);
        mCommentOpRequestDto.setCid(cid);
        mCommentOpRequestDto.setOp(op);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityCommentUpUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mCommentOpRequestDto);
    }
}
