/*
 * Describes a POST request for toolbox news. The body is a protobuf encoding of a DTO that carries
 * the package name, and the response is parsed as ResponseDto. The URL is the configured "server"
 * value with the news path appended.
 */
package com.ixlalor.gamespace.feature.toolbox.req;

import com.heytap.global.community.dto.req.ToolBoxRequestDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.proto.ProtoBody;
import com.ixlalor.gamespace.feature.core.AppConfig;

import com.nearme.network.request.PostRequest;

/**
 * 获取工具箱资讯
 *
 */
public class HomeNewsRequest extends PostRequest {
    private final ToolBoxRequestDto mReqDto;

    public HomeNewsRequest(String pkgName) {
        mReqDto = new ToolBoxRequestDto();
        mReqDto.setPkgName(pkgName);
    }

    @Override
    public NetRequestBody getRequestBody() {
        return new ProtoBody(mReqDto);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        // No separator is inserted, so the configured server value must end with a slash for the
        // URL to be valid.
        return AppConfig.getString("server") + "games/dynamic/v1/news";
    }

    public int getApiID() {
        return 25;
    }
}
