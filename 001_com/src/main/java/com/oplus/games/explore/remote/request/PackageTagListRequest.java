/*
 * Builds a GET request for a page of reviews of one package on the review-page endpoint. It holds
 * the package name, tag, sort order, start offset and page size, and expects a PageResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PackageTagListRequest extends GetRequest {
    String pkgName;
    int tag;
    int sort;
    int start;
    int size;

    public PackageTagListRequest(String name, int t, int s, int sta, int sz){
       pkgName = name;
       tag = t;
       sort = s;
       start = sta;
       size = sz;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.communityReviewPageUrl();
    }
}
