/*
 * Uploads game usage records in an uncompressed POST to the data-upload endpoint. The constructor
 * puts the caller's GameUsageRecordDto list into a DataUploadRequestDto, and getRequestBody
 * serializes that wrapper through RequestBodyFactory each time it is asked.
 */
package com.oplus.games.explore.remote.request;

import com.heytap.global.community.dto.req.DataUploadRequestDto;
import com.heytap.global.community.dto.req.GameUsageRecordDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.oplus.games.explore.remote.net.ExploreUrls;
import requestbody.RequestBodyFactory;

import java.util.List;

public class UsageRecordUploadRequest extends NoGzipPostRequest {

    private DataUploadRequestDto mDataUploadRequestDto = new DataUploadRequestDto();

    public UsageRecordUploadRequest(List<GameUsageRecordDto> pkgs) {
        // The list is passed straight to the setter, with no null or empty check.
        mDataUploadRequestDto.setGameUsageRecordList(pkgs);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return ExploreUrls.dataUploadUrl();
    }

    @Override
    public NetRequestBody getRequestBody() {
        return RequestBodyFactory.create(mDataUploadRequestDto);
    }
}
