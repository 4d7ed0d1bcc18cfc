/*
 * Builds a GET request for the annotation config endpoint that keeps a position string and expects
 * a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class EntrancePositionRequest extends GetRequest {

    /**
     * Position values that callers can pass to the constructor. pos stores the string as given, so
     * any other value is kept as well.
     */
    public static final String POSITION_BUOY = "1";
    public static final String POSITION_TOOLBOX = "2";

    private String pos;

    public EntrancePositionRequest(String position) {
        pos = position;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.configAnnotationUrl();
    }
}
