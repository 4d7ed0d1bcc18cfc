/*
 * Turns a map of package name to play time into a PkgsPlayTimeDTO and reports it through
 * DomainApiProxy.reportPlayTime with the given type. It is the router function registered under
 * the key upload_game_play_time. The server reply is mapped onto the ResultCallback: a SUCCESS
 * status passes the response data to onSuccess, any other status passes it to onFailure, and a
 * transport failure sends "Error" to onFailure.
 */
package com.oplus.games.mygames.router;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.req.PkgNamePlayTimeDTO;
import com.heytap.global.community.dto.req.PkgsPlayTimeDTO;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.explore.remote.DomainApiProxy;

import router.RouterFunction2;

import java.util.ArrayList;
import java.util.Map;

/**
 * A method to report the gaming time of each game.
 */
@RouterService(interfaces = RouterFunction2.class, key = "upload_game_play_time")
@Keep
public class UploadGamePlayTime implements RouterFunction2<Map<String, Long>, Integer, ResultCallback<String>, Object> {

    private static final String TAG = "UploadGamePlayTime";
    private TransactionEndListener<ResponseDto<String>> mRequestListener;

    @Override
    public Object call(Map<String, Long> data, Integer type, ResultCallback<String> callback) {

        PkgsPlayTimeDTO pkgsPlayTimeDTO = new PkgsPlayTimeDTO();
        ArrayList<PkgNamePlayTimeDTO> pkgNamePlayTimeList = new ArrayList<>();
        // data must not be null, and an empty map still sends a report with an empty list. Each
        // entry becomes one item; for example, {"a": 120} gives one DTO with pkgName "a" and
        // playTime 120.
        for (Map.Entry<String, Long> entry : data.entrySet()) {
            PkgNamePlayTimeDTO pkgNamePlayTimeDTO = new PkgNamePlayTimeDTO();
            pkgNamePlayTimeDTO.setPkgName(entry.getKey());
            pkgNamePlayTimeDTO.setPlayTime(entry.getValue());
            pkgNamePlayTimeList.add(pkgNamePlayTimeDTO);
        }
        pkgsPlayTimeDTO.setPkgNamePlayTimeList(pkgNamePlayTimeList);
        
        // Each call replaces the stored listener with a new one that captures this call's
        // callback.
        mRequestListener = new TransactionEndListener<ResponseDto<String>>() {
            @Override
            public void onTransactionSuccess(int reqCode, int tId, int stat, ResponseDto<String> reqSucJson) {
                int code = reqSucJson.getStatus();
                // Only an exact match with the SUCCESS status counts as success, and the data
                // field goes to either branch unchanged.
                if (code == ResponseCodeEnum.SUCCESS.getStatus()) {
                    if (callback != null) callback.onSuccess(reqSucJson.getData());
                } else {
                    if (callback != null) callback.onFailure(reqSucJson.getData());
                }
            }

            @Override
            public void onTransactionFailed(int reqCode, int tId, int stat, Object payload) {
                if (callback != null) callback.onFailure("Error");
            }
        };

        DomainApiProxy.INSTANCE.reportPlayTime(pkgsPlayTimeDTO, type, mRequestListener);
        // The return value is always null. Results reach the caller only through callback and are
        // dropped when callback is null.
        return null;
    }
}
