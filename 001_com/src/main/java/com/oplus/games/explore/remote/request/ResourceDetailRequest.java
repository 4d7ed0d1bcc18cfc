package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

/**
 * GET request for the review delete endpoint, identified by the review id rid.
 */
public class ResourceDetailRequest extends GetRequest{

    long rid;

    public ResourceDetailRequest(long r) {
       rid = r;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityReviewDeleteUrl();
    }
}
