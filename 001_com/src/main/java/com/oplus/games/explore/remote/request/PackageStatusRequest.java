/*
 * Builds a GET request to the base config endpoint for a single package name, with a ResponseDto
 * expected. The package field is set once in the constructor and never changed.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PackageStatusRequest extends GetRequest{
    private String pkg;
    public PackageStatusRequest(String pkg){
        this.pkg = pkg;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.configUrl();
    }
}
