/*
 * Router service registered under "get_new_version_data" that requests update-guide data for a
 * package and sends it to the callback as JSON. SUCCESS and NOT_LOGIN both count as success, and
 * null data is delivered as an empty string. A failed transaction is logged and reported as
 * "Code=500". call returns true once the request is issued.
 */
package com.oplus.games.mygames.router;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.UpdateGuideDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.explore.remote.DomainApiProxy;

import router.RouterBiFunction;
import log.Logger;

@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "get_new_version_data")
public class UpgradeVersionDataHelper implements RouterBiFunction<String, ResultCallback<String>, Boolean> {
    private static final String TAG = "UpgradeVersionDataHelper";

    /**
     * Replaced on each call by the listener for that request.
     */
    private TransactionEndListener<ResponseDto<UpdateGuideDto>> mRequestListener;

    /**
     * Logs the resulting JSON even when it is empty, then returns it.
     */
    private String parseData(UpdateGuideDto dto) {
        String json = "";
        if (dto != null) {
            Gson gson = new Gson();
            json = gson.toJson(dto);
        }
        Logger.debug(TAG, "onTransactionSuccess " + json);
        return json;
    }

    @Override
    public Boolean call(String packageName,
                        ResultCallback<String> callback) {

        mRequestListener = new TransactionEndListener<ResponseDto<UpdateGuideDto>>() {
            @Override
            public void onTransactionSuccess(int transactionType, int stateType, int reason,
                                             ResponseDto<UpdateGuideDto> response) {
                int status = response.getStatus();
                if (status == ResponseCodeEnum.SUCCESS.getStatus()
                        ||  status == ResponseCodeEnum.NOT_LOGIN.getStatus()) {
                    String data = parseData(response.getData());
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        // Other statuses send the full response text as the failure message.
                        callback.onFailure(response.toString());
                    }
                }
            }

            @Override
            public void onTransactionFailed(int transactionType, int stateType, int reason, Object data) {
                Logger.error(TAG, "onTransactionFailed " + data);
                if (callback != null) {
                    callback.onFailure("Code=500");
                }
            }
        };

        DomainApiProxy.INSTANCE.getUpdateGuide(packageName, mRequestListener);
        return true;
    }
}
