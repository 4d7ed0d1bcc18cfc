/*
 * Posts a caller-built PkgsPlayTimeDTO without gzip to one of two play-time endpoints, chosen by
 * the type given at construction. The DTO is serialized through RequestBodyFactory.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.PkgsPlayTimeDTO;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

public class PkgsPlayTimeRequest extends NoGzipPostRequest{

    private PkgsPlayTimeDTO mRequestDto;
    private int mType;

    public PkgsPlayTimeRequest(PkgsPlayTimeDTO packageNameList, int type){
        mRequestDto = packageNameList;
        mType = type;
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        // Only type 0 selects the init endpoint. Every other value, such as 1 or -1, selects the
        // incremental one.
        return mType == 0 ? ExploreUrls.dataInitPkgsPlaytimeUrl() : ExploreUrls.dataIncrPkgsPlaytimeUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mRequestDto);
    }
}
