/*
 * Applies an operation byte to one thread through an uncompressed POST to the thread-up endpoint.
 * The constructor fills a ThreadOpRequestDto with the thread id and op, and getRequestBody
 * serializes it with RequestBodyFactory, expecting a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.ThreadOpRequestDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class ThreadOpRequest extends NoGzipPostRequest {

    private ThreadOpRequestDto mThreadOpRequestDto = new ThreadOpRequestDto();

    public ThreadOpRequest(long id, byte op) {
        mThreadOpRequestDto.setTid(id);
        mThreadOpRequestDto.setOp(op);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityThreadUpUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mThreadOpRequestDto);
    }
}
