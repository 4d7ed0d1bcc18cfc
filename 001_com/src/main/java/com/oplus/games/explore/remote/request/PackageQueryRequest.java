/*
 * Builds a GET request to the config struct endpoint that stores one package string from its
 * constructor and parses the reply as a ResponseDto. The string is not checked for null or empty
 * values.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PackageQueryRequest extends GetRequest{

    private String pkg;
    public PackageQueryRequest(String s){
        this.pkg = s;
    }
    @Override
    public Class<?> getResultDtoClass() {
       return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.configStructUrl();
    }
}
