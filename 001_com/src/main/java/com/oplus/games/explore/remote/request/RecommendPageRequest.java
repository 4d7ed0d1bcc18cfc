/*
 * Builds a GET request for game cards from the tool dynamic-game-cards endpoint. It holds a start
 * offset and page size that are fixed at construction, and expects a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class RecommendPageRequest extends GetRequest{

    int start;
    int size;

    public RecommendPageRequest(int start, int size) {
       this.start = start;
       this.size = size;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.toolDynamicGameCardsUrl();
    }
}
