/*
 * A POST request that sends the stored JSON string as a JsonRequestBody to the stored URL, with
 * the reply parsed as a ResponseDto.
 */
package com.ixlalor.gamespace.domain.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;

import com.nearme.network.request.PostRequest;

import network.body.JsonRequestBody;

public class PostJsonRequest extends PostRequest {
	
	private String url;
	private String jsonParam;
	
	public PostJsonRequest(String url, String jsonParam) {
		this.url = url;
		this.jsonParam = jsonParam;
	}

	@Override
	public NetRequestBody getRequestBody() {
		// Each call builds a new body from the same string.
		return new JsonRequestBody(jsonParam);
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
