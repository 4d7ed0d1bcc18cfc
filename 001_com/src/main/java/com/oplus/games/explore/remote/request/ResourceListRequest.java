/*
 * Builds a GET request for a page of leaf reviews under one review id. It keeps the id, start
 * offset and size, and parses the reply as a PageResponseDto from the review-page-leaf endpoint.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class ResourceListRequest extends GetRequest{
   long rid;
   int start;
   int size;

   public ResourceListRequest(long r, int s, int sz) {
      rid = r;
      start = s;
      size = sz;
   }

   @Override
   public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityReviewPageLeafUrl();
    }
}
