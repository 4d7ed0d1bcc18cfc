/*
 * Builds a GET request for a numbered page of message sessions and returns a PageResponseDto from
 * the message-sessions endpoint.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PageListRequest extends GetRequest {

    /**
     * Boxed from int arguments, so these fields are never null. There is no bounds check, so a
     * zero or negative page size goes through as given.
     */
    private Integer pageNo;
    private Integer pageSize;

    /**
     * @param pageNo 页码
     */
    public PageListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageSessionsUrl();
    }
}
