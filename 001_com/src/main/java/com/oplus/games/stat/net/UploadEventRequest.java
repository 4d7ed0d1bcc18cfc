package com.oplus.games.stat.net;

import com.heytap.global.community.dto.req.DataEventRequestDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.proto.ProtoBody;

import java.util.Map;

public class UploadEventRequest extends NoGzipPostRequest {
    private DataEventRequestDto mDataUploadRequestDto;

    public UploadEventRequest(String eventTag, String eventId, long timestamp, Map<String, String> eventData) {
        this.mDataUploadRequestDto = new DataEventRequestDto();
        this.mDataUploadRequestDto.setEventTag(eventTag);
        this.mDataUploadRequestDto.setEventId(eventId);
        this.mDataUploadRequestDto.setTimestamp(timestamp);
        this.mDataUploadRequestDto.setEventData(eventData);
    }

    @Override
    public NetRequestBody getRequestBody() {
        return new ProtoBody(this.mDataUploadRequestDto);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return ResponseDto.class;
    }

    @Override
    public String getUrl() {
        return StatServerUrls.getEventUrl();
    }
}
