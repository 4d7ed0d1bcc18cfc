/*
 * Builds a GET request for a numbered page of an official account's messages and returns a
 * PageResponseDto from the message-messages endpoint.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class OfficialMessagePageRequest extends GetRequest {

    /**
     * The default of 1 is always overwritten, because the only constructor assigns its msgType
     * argument.
     */
    private int msgType = 1;
    private Long officialId;
    private Integer pageNo;
    private Integer pageSize;

    public OfficialMessagePageRequest(long officialId, int pageNo, int pageSize, int msgType) {
        this.officialId = officialId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.msgType = msgType;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return PageResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageMessagesUrl();
    }
}
