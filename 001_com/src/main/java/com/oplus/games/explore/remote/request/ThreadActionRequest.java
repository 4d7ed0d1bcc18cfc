/*
 * Builds a GET request for the thread-act endpoint that carries a thread id, an action id and a
 * one-byte type, with the reply read as a ResponseDto. The fields are fixed once the constructor
 * runs.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class ThreadActionRequest extends GetRequest {

    long tid;
    long actId;
    byte type;

    public ThreadActionRequest(long tid, long actId, byte type) {
       this.tid = tid;
       this.actId = actId;
       this.type = type;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityThreadActUrl();
    }
}
