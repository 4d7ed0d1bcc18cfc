/*
 * Blocks or undoes a block on a single subject for messages through an uncompressed POST to the
 * message-black endpoint. The constructor copies blackType, blackSubject and the operation flag
 * into a MsgBlackRequest, which getRequestBody serializes.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.domain.req.MsgBlackRequest;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class MsgBlackOpRequest extends NoGzipPostRequest {

    private MsgBlackRequest mRequest = new MsgBlackRequest();

    public MsgBlackOpRequest(int blackType, String blackSubject, int blockOrUndo) {
        mRequest.setBlackType(blackType);
        mRequest.setBlackSubject(blackSubject);
        // blockOrUndo is stored as the operation type without any range check.
        mRequest.setOperationType(blockOrUndo);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageBlackUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mRequest);
    }
}
