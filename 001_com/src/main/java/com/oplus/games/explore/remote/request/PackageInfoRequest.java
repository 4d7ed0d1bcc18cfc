/*
 * Builds a GET request to the red-dot endpoint that carries one package name and expects a
 * ResponseDto. The name is stored as given, including null.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;
import com.oplus.games.explore.remote.net.ExploreUrls;

public class PackageInfoRequest extends GetRequest {
    String pkgName;
    public PackageInfoRequest(String pkg) {
       pkgName = pkg;
    }
    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.reddotUrl();
    }
}
