/*
 * Builds a GET request to the update-guide config endpoint that holds a single package name and
 * expects a ResponseDto. The name is kept unchanged from the constructor.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PackageNameRequest extends GetRequest{
    private String pkgName;
    public PackageNameRequest(String name){
        pkgName = name;
    }
    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.configV1UpdateGuideUrl();
    }
}
