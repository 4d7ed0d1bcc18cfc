/*
 * Router service registered under "get_achieve_egg_data" that asks DomainApiProxy for all of the
 * user's achievements and reports the result to a ResultCallback. call only starts the request and
 * returns true at once; the outcome arrives later through the listener it builds. A null callback
 * is allowed, and the result is then dropped.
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

import router.RouterFunction;

import java.util.ArrayList;

@Keep
@RouterService(interfaces = RouterFunction.class, key = "get_achieve_egg_data")
public class AchivementDataHelper implements RouterFunction<ResultCallback<Object>, Boolean> {

    private static final String TAG = "AchivementDataHelper";

    /**
     * Holds the listener from the latest call; each call replaces it.
     */
    private TransactionEndListener<ResponseDto<Object>> mRequestListener;

    /**
     * Turns the list into JSON with Gson, or returns an empty string for null.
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
    public Boolean call(ResultCallback<Object> callback) {
        mRequestListener = new TransactionEndListener<ResponseDto<Object>>() {
            @Override
            public void onTransactionSuccess(int transactionType, int stateType, int reason, ResponseDto<Object> response) {
                int status = response.getStatus();
                Log.i(TAG, "status=" + status);
                // NOT_LOGIN is treated as success, so a logged-out user gets the server's data
                // too. A null data field is passed on as an empty string.
                if (status == ResponseCodeEnum.SUCCESS.getStatus()
                        ||  status == ResponseCodeEnum.NOT_LOGIN.getStatus()) {
                    if (callback != null) {
                        // The callback receives the data object's toString() text, not Gson JSON.
                        callback.onSuccess(response.getData() == null ? "" : response.getData().toString());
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
                    // The raw failure data is passed on unchanged; the other helpers send a fixed
                    // "Code=500" instead.
                    callback.onFailure(data);
                }
            }
        };

        DomainApiProxy.INSTANCE.getUserAchievementAll(mRequestListener);
        // true means the request was issued, not that it succeeded.
        return true;
    }
}
