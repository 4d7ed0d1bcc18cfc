/*
 * Builds a GET request for the review-page-leaf-jump endpoint that adds a package name to the
 * review id, start offset and page size, and expects a PageResponseDto. All four values are set
 * once in the constructor.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class ResourcePkgListRequest extends GetRequest{
   long rid;
   int start;
   int size;
   String pkgName;

   public ResourcePkgListRequest(String pkg, long r, int s, int sz) {
      rid = r;
      start = s;
      size = sz;
      pkgName = pkg;
   }

   @Override
   public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityReviewPageLeafJumpUrl();
    }
}
