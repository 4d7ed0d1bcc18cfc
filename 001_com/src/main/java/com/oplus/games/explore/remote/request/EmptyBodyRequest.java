/*
 * Sends a bodiless POST to the message read-all endpoint. It inherits the empty body from
 * EmptyBodyPostRequest and expects a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class EmptyBodyRequest extends EmptyBodyPostRequest {

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.messageReadAllUrl();
    }
}
