/*
 * Sends a caller-supplied JSON string to a caller-supplied URL through the NoGzipPostRequest base,
 * and reads the reply as a ResponseDto.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import network.body.JsonRequestBody;

/**
 * Post request with a JSON formatted body.
 */
public class JsonPostRequest extends NoGzipPostRequest {

    private String url;
    private String jsonParam;

    public JsonPostRequest(String url, String jsonString) {
        this.url = url;
        this.jsonParam = jsonString;
    }


    @Override
    public NetRequestBody getRequestBody() {
        // A new body is built from the stored string on each call; the string is passed unchanged,
        // and nothing here checks that it is valid JSON.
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
