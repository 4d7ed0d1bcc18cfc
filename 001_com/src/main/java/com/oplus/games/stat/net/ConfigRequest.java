package com.oplus.games.stat.net;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.request.GetRequest;

public class ConfigRequest extends GetRequest {
    private String pkg;

    public ConfigRequest(String pkg) {
        this.pkg = pkg;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return StatServerUrls.getConfigUrl();
    }
}
