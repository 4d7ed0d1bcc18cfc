/*
 * Builds a GET request for a single thread from the community thread endpoint. The thread is
 * identified by the id passed to the constructor, and the reply is a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class ThreadRequest extends GetRequest{

    long tid;

    public ThreadRequest(long id) {
       tid = id;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityThreadUrl();
    }
}
