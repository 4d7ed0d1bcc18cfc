/*
 * Router function, found under the key get_app_new_version_info, that fetches update configuration
 * for a package and returns it through a callback. call starts the request through DomainApiProxy
 * with a listener built for that call, and returns true at once. The result arrives later in the
 * listener, never as the return value. Accepted responses deliver the data as JSON to onSuccess;
 * everything else goes to onFailure.
 */
package com.oplus.games.router;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.UpdateConfigDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.explore.remote.DomainApiProxy;

import log.Logger;

import router.RouterBiFunction;

@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "get_app_new_version_info")
public class AppUpgradeInfoHelper implements RouterBiFunction<String, ResultCallback<String>, Boolean> {

    private static final String TAG = "AppUpgradeInfoHelper";

    /**
     * Holds the listener of the latest call; each call replaces it, so only the newest listener
     * stays referenced here.
     */
    private TransactionEndListener<ResponseDto<UpdateConfigDto>> mRequestListener;

    private String parseData(UpdateConfigDto data) {
        // Null data becomes an empty string, so onSuccess can receive "" for a response that
        // carries no data.
        String result = data != null ? new Gson().toJson(data) : "";
        Logger.debug(TAG, "onTransactionSuccess " + result);
        return result;
    }

    @Override
    public Boolean call(String pkgName, ResultCallback<String> callback) {
        mRequestListener = new TransactionEndListener<ResponseDto<UpdateConfigDto>>() {

            @Override
            public void onTransactionSuccess(int stat, int id, int duration,
                ResponseDto<UpdateConfigDto> t) {
                // Both SUCCESS and NOT_LOGIN statuses count as success. Any other status sends the
                // response's string form to onFailure.
                if (t.getStatus() == ResponseCodeEnum.SUCCESS.getStatus() || t.getStatus() == ResponseCodeEnum.NOT_LOGIN.getStatus()) {
                    String data = parseData(t.getData());
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(t.toString());
                    }
                }
            }

            @Override
            public void onTransactionFailed(int stat, int id, int duration, Object t) {
                Logger.error(TAG, "onTransactionFailed " + t);
                if (callback != null) {
                    // Transport failures always report the fixed text Code=500; the real cause is
                    // only logged.
                    callback.onFailure("Code=500");
                }
            }
        };
        DomainApiProxy.INSTANCE.getUpdateConfig(pkgName, mRequestListener);
        return true;
    }
}
