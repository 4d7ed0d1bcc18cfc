/*
 * Loads one page of cards for a page id as a HIGH-priority transaction and turns the reply into a
 * ViewLayerState. The constructor builds a PidListRequest and copies the extra headers. onTask
 * sends the request with those headers and reads the ResponseDto body and the req-id response
 * header. It records a timing and result event, then sets an OK or NO_MORE status. On an exception
 * it calls notifyFailed and returns null; otherwise it calls notifySuccess with the state it
 * built.
 */
package com.oplus.games.explore.remote.transaction;

import android.content.Context;

import com.heytap.cdo.card.domain.dto.CardDto;
import com.heytap.cdo.card.domain.dto.ViewLayerWrapDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.BaseTransaction;
import com.oplus.games.explore.impl.ExploreStatistics;
import com.oplus.games.explore.remote.request.PidListRequest;
import com.oplus.games.explore.remote.request.ViewLayerState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger;
import response.NetResponse;

public class BasicCardListTransaction extends RequestTransaction<ViewLayerState> {
    private static final String logTag = "BasicCardListTransaction";
    private PidListRequest request;

    /**
     * Kept so the result state is laid out against the same start and size that were requested.
     */
    private final int startIndex;
    private final int pageSize;
    /**
     * This is the class's own copy of the caller's extra headers, so later changes to the caller's
     * map do not reach the request. A null map leaves it empty.
     */
    private HashMap<String, String> headers;

    public BasicCardListTransaction(Context context,
                                    int pageId,
                                    int startIndex,
                                    int pageSize,
                                    Map<String, String> extHead) {
        super(context, 0, BaseTransaction.TransactionPriority.HIGH);
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        request = new PidListRequest(pageId, startIndex, pageSize);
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
            // Any exception from here to the end of the try block, including the unchecked cast
            // below, takes the failure path.
            response = compoundRequestWithHeaders(request, headers);

            NetResponse finalResponse = response;
            // A null response leaves dto and data null. That case later becomes NO_MORE, not a
            // failure.
            dto = null == finalResponse ? null : (ResponseDto<ViewLayerWrapDto>) finalResponse.getBody();
            data = null == dto ? null : dto.getData();
            if (response == null || response.getHeaders() == null) {
                reqId = null;
            } else {
                // The req-id value is attached to the result only in the non-empty branch below.
                reqId = (String) response.getHeaders().get("req-id");
            }
            long costMills = System.currentTimeMillis() - startMills;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("url", request.generateRequestBody());
            // Code is 0 when no dto came back, and error_reason holds the server message or a
            // fixed text. connector_dur is wall-clock milliseconds since the call began: a start
            // of 1000 and an end of 1250 give 250.
            map.put("code", "" + (null == dto ? 0 : dto.getCode()));
            map.put("error_reason", "" + (null == dto ? "response is null" : dto.getMsg()));
            map.put("connector_dur", "" + costMills);
            map.put("type", "0");
            ExploreStatistics.EventRecorder.record("10_1009", "10_1009_001", map);
        } catch (Exception exception) {
            Logger.d(logTag, "CardListRequest onTask exception = " + exception.getMessage());
            exception.printStackTrace();
            // Failure is reported before the event is recorded, so listeners hear of it even if
            // recording throws; that second exception is only printed.
            notifyFailed(0, exception);
            try {
                long costMills = System.currentTimeMillis() - startMills;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", request.generateRequestBody() + "");
                // Code 1001 with the exception message separates a thrown request from a reply
                // with no dto, which is logged with code 0.
                map.put("code", "1001");
                map.put("error_reason", "" + exception.getMessage());
                map.put("connector_dur", "" + costMills);
                map.put("type", "0");
                ExploreStatistics.EventRecorder.record("10_1009", "10_1009_001", map);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The task ends here without any success notification.
            return null;
        }

        // Every path from here ends in notifySuccess with code 1.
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
            result.setReqId(reqId);
            List<CardDto> cardDtos = data.getCards();
            // A null or empty card list counts as NO_MORE, so a page of zero cards ends the list;
            // one or more cards gives OK.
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
