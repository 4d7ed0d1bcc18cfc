/*
 * Builds a GET request for a dynamic page chosen by a numeric pid. The URL is fixed at
 * construction and returned by getUrl, with start and size held for paging.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.Ignore;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PidListRequest extends GetRequest{

    @Ignore
    private String mUrl;
    int start;
    int size;

    public PidListRequest(int pid, int start, int size){
        // The pid is appended as decimal text; for example, a pid of 12 gives dynamicPageUrl()
        // followed by "12".
        mUrl = ExploreUrls.dynamicPageUrl() + pid;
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
