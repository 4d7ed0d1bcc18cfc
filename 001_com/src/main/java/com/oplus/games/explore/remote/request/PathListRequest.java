/*
 * Builds a GET request whose URL is computed once in the constructor from a path through
 * ExploreUrls.dynamicExploreUrl and returned unchanged by getUrl, alongside start and size paging
 * values.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.Ignore;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PathListRequest extends GetRequest{

    @Ignore
    private String mUrl;
    int start;
    int size;
    public PathListRequest(int start, int size, String path){
        mUrl = ExploreUrls.dynamicExploreUrl(path);
        this.start = start;
        this.size = size;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }
}
