/*
 * Router service registered under "get_game_score_data" that requests start-up show entries for
 * the given package names and sends them to the callback as a JSON array string. SUCCESS and
 * NOT_LOGIN both count as success. Other statuses send the response text, and a failed transaction
 * sends "Code=500". call returns true as soon as the request is issued.
 */
package com.oplus.games.mygames.router;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.startup.StartUpShowDTO;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.explore.remote.DomainApiProxy;

import router.RouterBiFunction;

import java.util.ArrayList;

@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "get_game_score_data")
public class GameScoreDataHelper implements RouterBiFunction<ArrayList<String>,
        ResultCallback<String>, Boolean> {

    private static final String TAG = "GameScoreDataHelper";

    /**
     * Replaced on each call by the listener for that request.
     */
    private TransactionEndListener<ResponseDto<ArrayList<StartUpShowDTO>>> mRequestListener;

    /**
     * Uses Gson to serialize the list; a null list becomes "", so a successful call can still
     * deliver an empty string.
     */
    private String parseData(ArrayList<StartUpShowDTO> list) {
        if (list == null) {
            return "";
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    @Override
    public Boolean call(ArrayList<String> pkgNames,
                        ResultCallback<String> callback) {

        mRequestListener = new TransactionEndListener<ResponseDto<ArrayList<StartUpShowDTO>>>() {
            @Override
            public void onTransactionSuccess(int transactionType, int stateType, int reason,
                                             ResponseDto<ArrayList<StartUpShowDTO>> response) {
                int status = response.getStatus();
                Log.i(TAG, "status=" + status);
                if (status == ResponseCodeEnum.SUCCESS.getStatus()
                        ||  status == ResponseCodeEnum.NOT_LOGIN.getStatus()) {
                    // Serialization runs even when the callback is null.
                    String data = parseData(response.getData());
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(response.toString());
                    }
                }
            }

            @Override
            public void onTransactionFailed(int transactionType, int stateType, int reason, Object data) {
                if (callback != null) {
                    // A fixed message is sent and the transaction's failure data is dropped.
                    callback.onFailure("Code=500");
                }
            }
        };

        DomainApiProxy.INSTANCE.getStartUpShows(pkgNames, mRequestListener);
        return true;
    }
}
