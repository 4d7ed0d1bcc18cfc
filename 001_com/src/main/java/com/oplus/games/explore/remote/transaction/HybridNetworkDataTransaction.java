package com.oplus.games.explore.remote.transaction;

import android.text.TextUtils;
import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.JsonPostRequest;
import com.oplus.games.explore.remote.request.RawUrlRequest;
import log.Logger;

/**
 * A hybrid page's request: a POST when a JSON body is given, otherwise a plain GET of the URL; the
 * form of {@link HybridLifecycleTransaction} that is bound to no lifecycle.
 */
public class HybridNetworkDataTransaction extends RequestTransaction<ResponseDto<String>> {

    private final String url;
    private String jsonParam;

    public HybridNetworkDataTransaction(String url) {
        this.url = url;
    }

    public HybridNetworkDataTransaction(String url, String jsonParam) {
        this.url = url;
        this.jsonParam = jsonParam;
    }

    @Override
    protected ResponseDto<String> onTask() {
        ResponseDto<String> result = null;
        try {
            if (!TextUtils.isEmpty(jsonParam)) {
                result = request4(new JsonPostRequest(url, jsonParam));
            } else {
                result = request4(new RawUrlRequest(url));
            }
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        if (null != result) {
            Logger.d("HybridNetworkDataTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
