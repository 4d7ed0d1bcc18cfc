/*
 * Marks official messages as read through an uncompressed POST. The constructor stores the
 * official account id and the latest timestamp in a MessageReadReqV2, and getRequestBody
 * serializes it through RequestBodyFactory for the message-read endpoint, with a ResponseDto
 * expected back.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.domain.req.MessageReadReqV2;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class MessageReadRequest extends NoGzipPostRequest {

    private MessageReadReqV2 mRequest = new MessageReadReqV2();

    public MessageReadRequest(long officialId, long latestTime) {
        mRequest.setOfficialId(officialId);
        mRequest.setLatestTime(latestTime);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageReadUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mRequest);
    }
}
