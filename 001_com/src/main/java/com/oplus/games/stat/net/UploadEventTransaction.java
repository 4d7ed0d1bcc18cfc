package com.oplus.games.stat.net;

import android.text.TextUtils;
import android.util.Log;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;

import java.util.Map;

public class UploadEventTransaction extends NetTransaction<ResponseDto<String>> {
    private static String TAG = "UploadEventTransaction";
    private String eventTag;
    private String eventId;
    private long timestamp;
    private Map<String, String> eventData;

    public UploadEventTransaction(String eventTag, String eventId, long timestamp, Map<String, String> eventData) {
        this.eventTag = eventTag;
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.eventData = eventData;
    }

    @Override
    protected ResponseDto<String> onTask() {
        ResponseDto<String> responseDto = null;
        try {
            responseDto = requestData(new UploadEventRequest(eventTag, eventId, timestamp, eventData));
            notifySuccess(responseDto, 200);
            if (responseDto != null && !TextUtils.isEmpty(responseDto.getData())) {
                Log.d(TAG, "UploadEvent Success:" + responseDto.getData());
            }
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
            Log.d(TAG, "UploadEvent Failed");
        }
        return responseDto;
    }
}
