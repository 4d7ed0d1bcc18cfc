package com.oplus.games.mygames.router;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.heytap.cdo.component.annotation.RouterService;
import com.heytap.global.community.dto.enums.ResponseCodeEnum;
import com.heytap.global.community.dto.req.GameUsageRecordDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.transaction.TransactionEndListener;
import com.oplus.games.core.cdorouter.ResultCallback;
import com.oplus.games.explore.remote.DomainApiProxy;

import java.util.ArrayList;
import java.util.Map;

import log.Logger;
import router.RouterBiFunction;

/**
 * Router entry "upload_game_list". It takes the game list as package name -> value, the value
 * being "lastTimeUsed##launchCount" or empty when the game has no usage, uploads it as usage
 * records and tells the callback whether the upload succeeded.
 */
@Keep
@RouterService(interfaces = RouterBiFunction.class, key = "upload_game_list")
public class UploadGameListHelper implements RouterBiFunction<Map<String, String>, ResultCallback<String>, Boolean> {
    private static final String TAG = "UploadGameListHelper";

    private static final String SEPARATOR = "##";

    @Override
    public Boolean call(Map<String, String> gameList, ResultCallback<String> callback) {
        ArrayList<GameUsageRecordDto> usageList = new ArrayList<>();
        for (Map.Entry<String, String> entry : gameList.entrySet()) {
            GameUsageRecordDto record = new GameUsageRecordDto();
            record.setPkg(entry.getKey());
            String value = entry.getValue();
            // An empty value leaves the last use time and the launch count at 0.
            if (!TextUtils.isEmpty(value)) {
                String[] parts = value.split(SEPARATOR);
                record.setLastUsageTime(Long.parseLong(parts[0]));
                record.setUsageTimes(Integer.parseInt(parts[1]));
            }
            usageList.add(record);
        }
        DomainApiProxy.INSTANCE.reportGameUsage(usageList, new TransactionEndListener<ResponseDto<String>>() {
            @Override
            public void onTransactionSuccess(int transactionType, int stateType, int reason, ResponseDto<String> response) {
                if (response.getStatus() == ResponseCodeEnum.SUCCESS.getStatus()) {
                    if (callback != null) {
                        callback.onSuccess(response.getData());
                    }
                } else {
                    if (callback != null) {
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
        });
        return true;
    }
}
