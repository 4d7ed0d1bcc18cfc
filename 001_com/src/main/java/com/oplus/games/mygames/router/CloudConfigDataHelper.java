package com.oplus.games.mygames.router;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.common.util.AppUtil;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.nearx.cloudconfig.CloudConfigCtrl;

import kotlin.Unit;
import router.RouterBiFunction;

/**
 * Router entry "get_cloud_config_data". It fetches the cloud config of the given config code (the
 * stored copy when the server cannot answer) and passes its entries to the callback as a JSON
 * array; the result is always true.
 */
@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "get_cloud_config_data")
public class CloudConfigDataHelper implements RouterBiFunction<String, ResultCallback<String>, Boolean> {
    private static final String TAG = "CloudConfigDataHelper";

    @Override
    public Boolean call(String configCode, ResultCallback<String> callback) {
        new CloudConfigCtrl.Builder().build(AppUtil.getAppContext()).query(configCode).entitiesOf(JsonObject.class).load(entities -> {
            if (callback != null) {
                callback.onSuccess(new Gson().toJson(entities.getValue()));
            }
            return Unit.INSTANCE;
        }, throwable -> {
            if (callback != null) {
                callback.onFailure(String.valueOf(throwable));
            }
            return Unit.INSTANCE;
        });
        return true;
    }
}
