/*
 * Sends a list of blacklist subjects to the message-blacks endpoint as an uncompressed POST. The
 * constructor loads the list into a MsgBlackListRequest, and getRequestBody wraps that object
 * through RequestBodyFactory when the network layer asks for the body.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.domain.req.MsgBlackListRequest;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

import java.util.List;

public class BlackListSetRequest extends NoGzipPostRequest {

    private MsgBlackListRequest mRequest = new MsgBlackListRequest();

    public BlackListSetRequest(List<String> data) {
        mRequest.setBlackSubjectList(data);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageBlacksUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mRequest);
    }
}
