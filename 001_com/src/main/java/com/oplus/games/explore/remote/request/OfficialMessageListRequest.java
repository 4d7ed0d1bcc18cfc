/*
 * Builds a GET request for the latest messages of one official account, parsed as a
 * PageResponseDto from the message-latest endpoint.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class OfficialMessageListRequest extends GetRequest {
    private Long officialId;
    private Long latestMessageId;
    private Long latestTime;


    /**
     * The primitive long arguments are boxed into the Long fields, so none of those fields is ever
     * null.
     */
    public OfficialMessageListRequest(long officialId, long latestMessageId, long latestTime) {
        this.officialId = officialId;
        this.latestMessageId = latestMessageId;
        this.latestTime = latestTime;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageLatestUrl();
    }
}
