/*
 * Loads one page of cards for a path string as a HIGH-priority transaction and turns the reply
 * into a ViewLayerState. The constructor builds a PathListRequest and copies the extra headers.
 * onTask sends the request with those headers and reads the ResponseDto body and the req-id
 * header. It records a timing and result event and then sets an OK or NO_MORE status. A thrown
 * exception leads to notifyFailed and a null return; every other outcome leads to notifySuccess
 * with the built state.
 */
package com.oplus.games.explore.remote.transaction;

import android.content.Context;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.BaseTransaction;
import com.oplus.games.explore.impl.ExploreStatistics;
import com.oplus.games.explore.remote.request.PathListRequest;
import com.oplus.games.explore.remote.request.ViewLayerState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger;
import response.NetResponse;

public class CardListTransaction extends RequestTransaction<ViewLayerState> {
    private static final String logTag = "CardListTransaction";
    private PathListRequest request;

    private final int startIndex;
    private final int pageSize;
    /**
     * This is the class's own copy of the caller's extra headers; a null map leaves it empty.
     */
    private HashMap<String, String> headers;

    public CardListTransaction(Context context, String path, int startIndex, int pageSize, Map<String, String> extHead) {
        super(context, 0, BaseTransaction.TransactionPriority.HIGH);
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        // PathListRequest takes start and size first and the path last, unlike this constructor's
        // order.
        request = new PathListRequest(startIndex, pageSize, path);
        headers = new HashMap<>();
        if (null != extHead) {
            headers.putAll(extHead);
        }
    }

    @Override
    protected ViewLayerState onTask() {
        Logger.d(logTag, "CardListRequest onTask :" + request.getUrl());
        NetResponse response = null;
        ResponseDto<ViewLayerWrapDto> dto = null;
        ViewLayerWrapDto data = null;
        String reqId = null;

        long startMills = System.currentTimeMillis();
        try {

            // Anything thrown in this block, including the unchecked body cast, goes to the catch
            // below.
            response = compoundRequestWithHeaders(request, headers);

            NetResponse finalResponse = response;
            // A null response gives a null dto and null data. That case is handled later as the
            // end of the list, not as an error.
            dto = null == finalResponse ? null : (ResponseDto<ViewLayerWrapDto>) finalResponse.getBody();
            data = null == dto ? null : dto.getData();
            if (response == null || response.getHeaders() == null) {
                reqId = null;
            } else {
                reqId = (String) response.getHeaders().get("req-id");
            }
            long costMills = System.currentTimeMillis() - startMills;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", request.generateRequestBody());
            // The event code is 0 when no dto arrived. The duration is wall-clock milliseconds: a
            // start of 5000 and an end of 5300 record 300.
            map.put("code", "" + (null == dto ? 0 : dto.getCode()));
            map.put("error_reason", "" + (null == dto ? "response is null" : dto.getMsg()));
            map.put("connector_dur", "" + costMills);
            map.put("type", "0");
            ExploreStatistics.EventRecorder.record("10_1009", "10_1009_001", map);
        } catch (Exception exception) {
            Logger.d(logTag, "CardListRequest onTask exception = " + exception.getMessage());
            exception.printStackTrace();
            // The failure is reported before the event is recorded, so an exception while
            // recording cannot hide it; such an exception is only printed.
            notifyFailed(0, exception);
            try {
                long costMills = System.currentTimeMillis() - startMills;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", request.generateRequestBody() + "");
                // Code 1001 marks a thrown request, which keeps it apart from the code 0 used for
                // a missing dto.
                map.put("code", "1001");
                map.put("error_reason", "" + exception.getMessage());
                map.put("connector_dur", "" + costMills);
                map.put("type", "0");
                ExploreStatistics.EventRecorder.record("10_1009", "10_1009_001", map);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // No success notification follows on this path.
            return null;
        }

        ViewLayerState result = new ViewLayerState();
        if (data == null) {
            // an empty response is reported as the end of the list

            Logger.d(logTag, "CardListRequest result no exception(204), but dto=null, make a new dto return with CardListResult.Status.NO_MORE, setIsEnd=1");
            data = new ViewLayerWrapDto();
            data.setIsEnd(1);
            result.updateLayout(data, startIndex, pageSize);
            result.setStatus(ViewLayerState.LoadStatus.NO_MORE);
        } else {

            result.updateLayout(data, startIndex, pageSize);
            // The req-id header value is stored only when real data came back.
            result.setReqId(reqId);
            List<CardDto> cardDtos = data.getCards();
            // At least one card gives OK; a null or empty list gives NO_MORE.
            if (null != cardDtos && cardDtos.size() > 0) {
                Logger.d(logTag, "CardListRequest result SUCCESS_CODE CardListResult.Status.OK");
                result.setStatus(ViewLayerState.LoadStatus.OK);

            } else {
                Logger.d(logTag, "CardListRequest result SUCCESS_CODE CardListResult.Status.NO_MORE");
                result.setStatus(ViewLayerState.LoadStatus.NO_MORE);
            }
        }
        notifySuccess(result, 1);

        return result;
    }
}
