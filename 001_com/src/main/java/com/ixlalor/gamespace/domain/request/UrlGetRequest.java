/*
 * A GET request to a URL given by the caller, with the reply parsed as a ResponseDto and the cache
 * strategy set to FORCE_NETWORK.
 */
package com.ixlalor.gamespace.domain.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.request.GetRequest;
import com.nearme.network.request.Ignore;

public class UrlGetRequest extends GetRequest {
    
	@Ignore
	String url;
	
	/**
	 * The url is kept as given and is not checked for null or emptiness.
	 */
	public UrlGetRequest(String url){
		this.url = url;
	}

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
