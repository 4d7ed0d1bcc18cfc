/*
 * Builds a GET request to an arbitrary URL supplied by the caller and parses the reply as a
 * ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.Ignore;

public class RawUrlRequest extends GetRequest{

    @Ignore
    String url;

    public RawUrlRequest(String url) {
        this.url = url;
    }

    /**
     * Returns FORCE_NETWORK for every instance, regardless of the URL.
     */
    @Override
    public CacheStrategy cacheStrategy() {
        return CacheStrategy.FORCE_NETWORK;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
